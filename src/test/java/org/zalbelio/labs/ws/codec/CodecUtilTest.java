/*
 * Checks that inputs, outputs and endpoint references survive encoding and decoding. It also
 * checks that an input holding a java.io.File is refused in both the text and byte forms, and that
 * fileToBytes reads a file's bytes or fails with RemoteException.
 */
package org.zalbelio.labs.ws.codec;

import java.io.File;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.util.Arrays;

import junit.framework.TestCase;

import org.zalbelio.labs.ws.GridEndpointReferenceType;
import org.zalbelio.labs.ws.GridInput;
import org.zalbelio.labs.ws.GridOutput;

public class CodecUtilTest extends TestCase {

	public void testEncodeDecodeRoundTrips() throws Exception {
		GridInput input = new GridInput();
		input.addToServiceInputList("a");
		input.addToServiceInputList(2);
		// Order and value types survive: "a" stays a String, 2 stays an Integer.
		assertEquals(Arrays.asList("a", 2), CodecUtil.decodeInput(CodecUtil.encodeInput(input)).getServiceInput());

		GridOutput output = new GridOutput();
		output.addToOutput("result", "b");
		assertEquals("b", CodecUtil.decodeOutput(CodecUtil.encodeOutput(output)).getOutput().get("result"));

		GridEndpointReferenceType epr = new GridEndpointReferenceType("http://host/grid/EchoService");
		GridEndpointReferenceType decoded = CodecUtil.decodeGridEpr(CodecUtil.encodeGridEpr(epr));
		assertEquals(epr.getUrl(), decoded.getUrl());
		// The decoded reference keeps the same task id, not a new one.
		assertEquals(epr.getTaskId(), decoded.getTaskId());
	}

	public void testDecodeInputRefusesOtherClasses() throws Exception {
		GridInput input = new GridInput();
		// Each try passes when either of its calls throws RemoteException.
		input.addToServiceInputList(new File("names0.txt"));
		try {
			CodecUtil.decodeInput(CodecUtil.encodeInput(input));
			fail("java.io.File decoded");
		} catch (RemoteException e) {
		}
		try {
			CodecUtil.deserializeInput(CodecUtil.serializeInput(input));
			fail("java.io.File deserialized");
		} catch (RemoteException e) {
		}
	}

	public void testFileToBytes() throws Exception {
		File file = File.createTempFile("codec", ".dat");
		Files.write(file.toPath(), new byte[] { 1, 2, 3 });
		assertTrue(Arrays.equals(new byte[] { 1, 2, 3 }, CodecUtil.fileToBytes(file, "test")));

		// Deleting the file sends the second call down the missing-file path.
		file.delete();
		try {
			CodecUtil.fileToBytes(file, "test");
			fail("missing file read");
		} catch (RemoteException e) {
			assertTrue(e.getMessage().startsWith("Data file not found"));
		}
	}
}
