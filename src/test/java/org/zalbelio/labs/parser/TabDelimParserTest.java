/*
 * Writes two tab-separated lines to a temporary file, parses it by name, and expects one String
 * array of fields per line, in line order.
 */
package org.zalbelio.labs.parser;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;

public class TabDelimParserTest extends TestCase {

	public void testParseFileGivesFieldsOfEachLine() throws Exception {
		File file = File.createTempFile("tab", ".txt");
		Files.write(file.toPath(), Arrays.asList("probe\ta\tb", "p1\t1.5\t2"));

		TabDelimParser parser = new TabDelimParser();
		parser.parse(file.getPath());

		// Arrays compare by identity, so each is turned into a List before comparing.
		List<List<String>> lines = new ArrayList<List<String>>();
		for (Object fields : parser.getResults()) {
			lines.add(Arrays.asList((String[]) fields));
		}
		assertEquals(Arrays.asList(Arrays.asList("probe", "a", "b"), Arrays.asList("p1", "1.5", "2")), lines);
	}
}
