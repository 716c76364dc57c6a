/*
 * Splits each line on tabs; String.split drops trailing empty fields.
 */
package org.zalbelio.labs.parser;

public class TabDelimParser extends BasicLineParser {
	@Override
	public Object parseOneLine(String line) {
		return line.split("\t");
	}
}
