/*
 * Converts grid service inputs, outputs and endpoint references to and from Java serialization
 * bytes, either raw or wrapped as text by the Base64 class, and reads a whole data file into a
 * byte array. All methods are static; the only shared state is the logger and the deserialization
 * filter used by both input readers. Each encode method writes one object into an in-memory stream
 * and then Base64-encodes the bytes. Each decode method reverses this and casts the single object
 * it reads. Exceptions raised while serializing, deserializing or reading the file are rethrown as
 * RemoteException.
 */
package org.zalbelio.labs.ws.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.zalbelio.labs.ws.GridEndpointReferenceType;
import org.zalbelio.labs.ws.GridInput;
import org.zalbelio.labs.ws.GridOutput;

public class CodecUtil {
    
    private static Log log = LogFactory.getLog(CodecUtil.class);
    
    // A service input may hold only the project's classes and those of java.lang and java.util.
    private static final ObjectInputFilter INPUT_FILTER = ObjectInputFilter.Config.createFilter("org.zalbelio.labs.**;java.lang.*;java.util.*;!*");
    
    /**
     * Encode a GridInput to a Base64-encoded string
     * 
     * @throws RemoteException
     */
    public static String encodeInput(GridInput input) throws RemoteException {
	byte[] barr;
	try {
	    ByteArrayOutputStream bos = new ByteArrayOutputStream();
	    ObjectOutputStream oos = new ObjectOutputStream(bos);
	    oos.writeObject(input);
	    barr = bos.toByteArray();
	    oos.flush();
	    oos.close();
	    bos.close();
	} catch (Exception e) {
	    e.printStackTrace();
	    throw new RemoteException(e.getMessage());
	}
	return Base64.encode(barr);
    }
    
    /**
     * Decode a GridInput from a Base64-encoded string
     * 
     * @throws RemoteException
     */
    public static GridInput decodeInput(String encoded) throws RemoteException {
	// Base64.decode runs before the try block, so whatever it throws reaches the caller without
	// being converted to RemoteException.
	log.debug(encoded);
	byte[] barr = Base64.decode(encoded);
	GridInput input;
	try {
	    ByteArrayInputStream bis = new ByteArrayInputStream(barr);
	    ObjectInputStream ois = new ObjectInputStream(bis);
	    // The filter must be installed before the first readObject call; setting it after reading
	    // has started throws IllegalStateException.
	    ois.setObjectInputFilter(INPUT_FILTER);
	    // A stream holding an allowed class other than GridInput passes the filter but fails at
	    // this cast. The ClassCastException is caught below and rethrown as RemoteException.
	    input = (GridInput) ois.readObject();
	    return input;
	} catch (Exception e) {
	    e.printStackTrace();
	    throw new RemoteException(e.getMessage());
	}
    }
    
    public static String encodeOutput(GridOutput output) throws RemoteException {
	byte[] barr;
	
	try {
	    ByteArrayOutputStream bos = new ByteArrayOutputStream();
	    ObjectOutputStream oos = new ObjectOutputStream(bos);
	    oos.writeObject(output);
	    barr = bos.toByteArray();
	    oos.flush();
	    oos.close();
	    bos.close();
	} catch (Exception e) {
	    throw new RemoteException(e.getMessage());
	}
	return Base64.encode(barr);
    }
    
    public static GridOutput decodeOutput(String encoded) throws RemoteException {
	log.debug(encoded);
	GridOutput output;
	
	try {
	    // Unlike in decodeInput, decoding happens inside the try block here, so Base64 failures
	    // are also rethrown as RemoteException.
	    byte[] barr = Base64.decode(encoded);
	    ByteArrayInputStream bis = new ByteArrayInputStream(barr);
	    ObjectInputStream ois = new ObjectInputStream(bis);
	    output = (GridOutput) ois.readObject();
	    return output;
	} catch (Exception e) {
	    e.printStackTrace();
	    throw new RemoteException(e.getMessage());
	}	
    }
    
    public static String encodeGridEpr(GridEndpointReferenceType epr) throws RemoteException {
	byte[] barr;
	
	try {
	    ByteArrayOutputStream bos = new ByteArrayOutputStream();
	    ObjectOutputStream oos = new ObjectOutputStream(bos);
	    oos.writeObject(epr);
	    barr = bos.toByteArray();
	    oos.flush();
	    oos.close();
	    bos.close();
	} catch (Exception e) {
	    throw new RemoteException(e.getMessage());
	}
	return Base64.encode(barr);
    }
    
    public static GridEndpointReferenceType decodeGridEpr(String encoded) throws RemoteException {
	log.debug(encoded);
	GridEndpointReferenceType epr;
	
	byte[] barr = Base64.decode(encoded);
	
	try {
	    ByteArrayInputStream bis = new ByteArrayInputStream(barr);
	    ObjectInputStream ois = new ObjectInputStream(bis);
	    // The cast rejects any deserialized object that is not an endpoint reference, and the
	    // catch below wraps the resulting exception.
	    epr = (GridEndpointReferenceType) ois.readObject();
	    return epr;
	} catch (Exception e) {
	    e.printStackTrace();
	    throw new RemoteException(e.getMessage());
	}
    }
    
    /**
     * Serialize a GridInput object to byte array
     * 
     * @throws RemoteException
     */
    public static byte[] serializeInput(GridInput input) throws RemoteException {
	byte[] barr;
	try {
	    ByteArrayOutputStream bos = new ByteArrayOutputStream();
	    ObjectOutputStream oos = new ObjectOutputStream(bos);
	    oos.writeObject(input);
	    barr = bos.toByteArray();
	    oos.flush();
	    oos.close();
	    bos.close();
	} catch (Exception e) {
	    e.printStackTrace();
	    throw new RemoteException(e.getMessage());
	}
	// These are the same bytes encodeInput produces before Base64, and deserializeInput reads them
	// back.
	return barr;
    }
    
    /**
     * Deserialize a GridInput object from byte array
     * 
     * @throws RemoteException
     */
    public static GridInput deserializeInput(byte[] barr) throws RemoteException {
	GridInput input;
	try {
	    ByteArrayInputStream bis = new ByteArrayInputStream(barr);
	    ObjectInputStream ois = new ObjectInputStream(bis);
	    // Raw input bytes get the same class filter as the Base64 path, so both entry points
	    // accept the same classes.
	    ois.setObjectInputFilter(INPUT_FILTER);
	    input = (GridInput) ois.readObject();
	    return input;
	} catch (Exception e) {
	    e.printStackTrace();
	    throw new RemoteException(e.getMessage());
	}
    }
    
    /**
     * Read a whole file into a byte array.
     * 
     * @throws RemoteException
     */
    public static byte[] fileToBytes(File file, String analysisType) throws RemoteException {
	byte[] barr;
	// File.length returns 0 for a missing file, so the size check passes and the FileInputStream
	// constructor then raises the FileNotFoundException handled below.
	long len = file.length();
	
	log.info(analysisType + " received file: " + file.getAbsolutePath() + ", length " + len);
	
	// Java arrays are indexed by int. A 3,221,225,472-byte file exceeds 2,147,483,647 and is
	// rejected here, before any allocation.
	if (len > Integer.MAX_VALUE) {
	    log.error("file too large to be processed");
	    throw new RemoteException("Data file is too large for " + analysisType + " analysis.");
	}
	
	barr = new byte[(int) len];
	FileInputStream in = null;
	
	try {
	    in = new FileInputStream(file);
	    int offset = 0;
	    int n;
	    
	    // A single read may return fewer bytes than requested. For a 10-byte file read as 6 and
	    // then 4 bytes, offset goes to 6 and then 10, and the loop ends. If the file shrinks and
	    // read returns -1, the loop stops early and the unread tail of the array stays zero.
	    while (offset < barr.length) {
		n = in.read(barr, offset, barr.length - offset);
		
		if (n < 0)
		    break;
		
		offset += n;
	    }
	    
	    // The finally block still closes the stream before the caller receives the array.
	    return barr;
	} catch (FileNotFoundException e) {
	    e.printStackTrace();
	    throw new RemoteException("Data file not found for " + analysisType + " analysis.");
	} catch (IOException e) {
	    e.printStackTrace();
	    throw new RemoteException("Failure in reading data file for " + analysisType + " analysis.");
	} finally {
	    // The stream is null when the constructor threw, so there is nothing to close. An
	    // exception thrown during close replaces both the returned array and any exception already
	    // in flight.
	    if (in != null) {
		try {
		    in.close();
		} catch (Exception e) {
		    e.printStackTrace();
		    throw new RemoteException("Input cannot be closed for " + analysisType + " analysis.");
		}
	    }
	}
    }
}
