package org.zalbelio.labs.parser;

/**
 * Re-declares parseOneLine only to attach line-level documentation; the contract stays the same as
 * in Parser.
 */
public interface LineParser extends Parser {
	/**
	 * Parse the current line and return the result object.
	 */
	@Override
	public Object parseOneLine(String line);
}
