/*
 * Checks that the HTML converter writes a .txt file next to the input, each tag replaced by a
 * space.
 */
package org.zalbelio.labs.util;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import junit.framework.TestCase;

public class HtmlParserCLITest extends TestCase {

	public void testMainWritesTxtWithoutTags() throws Exception {
		File dir = Files.createTempDirectory("html").toFile();
		File html = new File(dir, "page.html");
		Files.write(html.toPath(), Arrays.asList("<h1>Title</h1>", "<p>Some <b>bold</b> text</p>"));

		HtmlParserCLI.main(new String[] { "-f", html.getPath() });

		// "<h1>Title</h1>" gives " Title "; "<b>bold</b>" inside the text gives two spaces on each
		// side.
		assertEquals(Arrays.asList(" Title ", " Some  bold  text "),
				Files.readAllLines(new File(dir, "page.txt").toPath()));
	}

	public void testMainWithoutInputOptionWritesNothing() throws Exception {
		File dir = Files.createTempDirectory("html").toFile();
		File html = new File(dir, "page.html");
		Files.write(html.toPath(), Arrays.asList("<p>text</p>"));

		// Without -f the path is not read as input, so no .txt file appears.
		HtmlParserCLI.main(new String[] { html.getPath() });

		assertFalse(new File(dir, "page.txt").exists());
	}
}
