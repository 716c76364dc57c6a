/*
 * Runs ServiceExecuterThread against a cache per test and checks what it stores under the
 * endpoint's task id and what escapes the thread.
 */
package org.zalbelio.labs.ws;

import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;
import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;

import org.zalbelio.labs.ws.codec.Base64;
import org.zalbelio.labs.ws.codec.CodecUtil;

public class ServiceExecuterThreadTest extends TestCase {

	private Cache cache;
	private List<Throwable> thrown = new ArrayList<Throwable>();

	@Override
	public void setUp() {
		// Named after the test method, so each test gets its own cache in the shared CacheManager
		// singleton.
		cache = new Cache(getName(), 10, false, true, 0, 0);
		CacheManager.create().addCache(cache);
	}

	@Override
	public void tearDown() {
		// Removing the cache stops caches from piling up in the shared manager.
		CacheManager.create().removeCache(getName());
	}

	private GridOutput run(GridEndpointReferenceType epr, byte[] encodedInput) throws Exception {
		ServiceExecuterThread thread = new ServiceExecuterThread(epr, encodedInput, cache);
		// Exceptions thrown out of the thread are recorded, as an uncaught exception does not fail
		// the test by itself.
		thread.setUncaughtExceptionHandler((t, e) -> thrown.add(e));
		thread.start();
		thread.join();
		// Null means the thread stored nothing for this task.
		if (cache.get(epr.getTaskId()) == null) {
			return null;
		}
		return CodecUtil.decodeOutput(Base64.encode((byte[]) cache.get(epr.getTaskId()).getObjectValue()));
	}

	public void testCallPutsOutputUnderTaskId() throws Exception {
		GridInput input = new GridInput();
		input.addToServiceInputList("x");
		input.addToServiceInputList(7);

		// The echo service returns each input under its index as text: "x" under "0", 7 under "1".
		GridOutput output = run(new GridEndpointReferenceType("http://host/grid/EchoService"), CodecUtil.serializeInput(input));

		assertEquals("x", output.getOutput().get("0"));
		assertEquals(7, output.getOutput().get("1"));
		assertTrue(thrown.isEmpty());
	}

	public void testFailingCallPutsException() throws Exception {
		// Raw bytes that are no serialized GridInput: the output holds an exception under
		// "java.rmi.RemoteException", and the thread also ends with a RuntimeException.
		GridOutput output = run(new GridEndpointReferenceType("http://host/grid/EchoService"), "no input".getBytes());

		assertTrue(output.getOutput().get("java.rmi.RemoteException") instanceof Exception);
		assertEquals(1, thrown.size());
		assertTrue(thrown.get(0) instanceof RuntimeException);
	}

	public void testUnknownServicePutsNothing() throws Exception {
		// An unknown service stores nothing but still throws one exception out of the thread.
		assertNull(run(new GridEndpointReferenceType("http://host/grid/NoService"), CodecUtil.serializeInput(new GridInput())));
		assertEquals(1, thrown.size());
	}
}
