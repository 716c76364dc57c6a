/*
 * Contract for parsing an input stream or a named file, handling a single line through
 * parseOneLine and returning everything collected through getResults.
 */
package org.zalbelio.labs.parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

public interface Parser {
	int PARSE_ALERT_FREQUENCY = 10000;
	
	public void parse(InputStream in) throws IOException;
	public void parse(String filename) throws IOException;

	/**
	 * Return all of the results.
	 */
	public Collection getResults();
	
	public Object parseOneLine(String line);

}
