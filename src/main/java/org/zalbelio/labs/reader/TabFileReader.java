package org.zalbelio.labs.reader;

import java.io.IOException;
import java.io.InputStream;

import org.zalbelio.labs.parser.TabDelimParser;

/**
 * Reads a tab-delimited stream and keeps its first line as the header.
 */
public class TabFileReader {

	/**
	 * Static, so it is shared by all callers and replaced by each readTabFile.
	 */
	private static Object header = null;

	public static void readTabFile(InputStream in) {
		TabDelimParser parser = new TabDelimParser();
		try {
			parser.parse(in);
		} catch (IOException e) {
			// readTabFile declares no checked exceptions.
			throw new RuntimeException(e);
		}
		// The header is the first line's parsed fields, or null for an empty stream.
		header = parser.getResults().isEmpty() ? null : parser.getResults().iterator().next();
	}

	public static Object getHeader() {
		return header;
	}
}
