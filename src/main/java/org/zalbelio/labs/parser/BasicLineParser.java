/*
 * Turns each line of a stream into one result by calling the subclass's parseOneLine, appending
 * results in line order. The String overload opens the named file and passes it to the stream
 * overload. Results build up across calls and are never cleared.
 */
package org.zalbelio.labs.parser;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads its input line by line and keeps what parseOneLine gives for each line.
 */
public abstract class BasicLineParser implements LineParser {

	private Log log = LogFactory.getLog(this.getClass());

	private Collection<Object> results = new ArrayList<Object>();

	public void parse(InputStream in) throws IOException {
		// InputStreamReader without a charset decodes with the platform default.
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		String line = null;
		int count = 0;
		while ((line = reader.readLine()) != null) {
			results.add(parseOneLine(line));
			if (++count % PARSE_ALERT_FREQUENCY == 0) {
				log.info("Parsed " + count + " lines ...");
			}
		}
	}

	public void parse(String filename) throws IOException {
		InputStream in = new FileInputStream(filename);
		try {
			// The stream overload does not close its stream; the caller owns it.
			parse(in);
		} finally {
			in.close();
		}
	}

	public Collection getResults() {
		return results;
	}
}
