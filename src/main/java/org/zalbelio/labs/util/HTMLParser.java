/*
 * Strips or escapes HTML markup in one string with regular expressions, and main runs the strip
 * mode on a sample string and prints the result to standard error.
 */
package org.zalbelio.labs.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HTMLParser {


	public static String ClearHTMLTags(String str, int flag) {
		// int flag: -1 = remove all tags, 1 or 2 = convert <> only
		Pattern regEx = null;
        Matcher m = null;
        String Newstr = str;
        if (flag == -1) {
        	// Each match runs from a '<' to the next '>', so in the sample 'surveyco<de</td>' the
        	// span '<de</td>' goes as one tag, leaving 'surveyco '.
        	regEx = Pattern.compile("<[^>]*>");
            m = regEx.matcher(Newstr);
            Newstr = m.replaceAll(" ");
        }
        if ((flag > 0) && (flag < 3)) {
        	regEx = Pattern.compile("[<]");
            m = regEx.matcher(Newstr);
            Newstr = m.replaceAll("&lt;");
            regEx = Pattern.compile("[>]");
            m = regEx.matcher(Newstr);
            Newstr = m.replaceAll("&gt;");
        }
        // Any flag other than -1, 1 or 2 returns the input unchanged.
        return Newstr;
	}

	public static void main(String[] args) {

		String a = "<table><td>surveyco<de</td>asdfasdfasdf</table>< a href =\"\"> http://yahhoo.com</a>";
		System.err.println(ClearHTMLTags(a,-1));

	}

}
