/*
 * ClearHTMLTags with -1 turns each tag into one space; with 1 it escapes angle brackets instead.
 */
package org.zalbelio.labs.util;

import junit.framework.TestCase;

public class HTMLParserTest extends TestCase {

	public void testClearTags() {
		assertEquals("a b  c", HTMLParser.ClearHTMLTags("a<br>b<i></i>c", -1));
	}

	public void testConvertBrackets() {
		assertEquals("&lt;b&gt;x&lt;/b&gt;", HTMLParser.ClearHTMLTags("<b>x</b>", 1));
	}
}
