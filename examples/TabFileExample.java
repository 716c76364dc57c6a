import java.io.FileInputStream;
import java.util.Arrays;

import org.zalbelio.labs.parser.TabDelimParser;
import org.zalbelio.labs.reader.TabFileReader;

/**
 * Parses the tab-delimited file named on the command line, prints each line's fields, then its
 * header as TabFileReader reads it.
 */
public class TabFileExample {

	public static void main(String[] args) throws Exception {
		TabDelimParser parser = new TabDelimParser();
		parser.parse(args[0]);
		System.out.println(parser.getResults().size() + " lines");
		// Each result is the String[] of one line's fields.
		for (Object fields : parser.getResults()) {
			System.out.println(Arrays.toString((String[]) fields));
		}

		try (FileInputStream in = new FileInputStream(args[0])) {
			// readTabFile keeps the header in a static field, so getHeader reflects the last
			// stream read.
			TabFileReader.readTabFile(in);
		}
		// The header is null for an empty file.
		System.out.println("Header: " + Arrays.toString((String[]) TabFileReader.getHeader()));
	}
}
