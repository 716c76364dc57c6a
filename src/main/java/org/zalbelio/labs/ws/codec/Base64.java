package org.zalbelio.labs.ws.codec;

/**
 * Base64 text for the encoded grid objects, handed on to java.util.Base64.
 */
public class Base64 {

	/**
	 * Standard alphabet with padding and no line breaks.
	 */
	public static String encode(byte[] bytes) {
		return java.util.Base64.getEncoder().encodeToString(bytes);
	}

	public static byte[] decode(String encoded) {
		// Invalid Base64 text throws IllegalArgumentException.
		return java.util.Base64.getDecoder().decode(encoded);
	}
}
