/*
 * JUnit test that reads a tab file through TabFileReader's static methods and checks the first
 * header column.
 */
package org.zalbelio.labs.reader;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

import junit.framework.TestCase;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TabFileReaderTest extends TestCase {

    private Log log = LogFactory.getLog(this.getClass());

    public void testReadTabFile() {
        String infile = "test/edu/columbia/grid/utils/aTestDataSet_without_headers_30.txt";
        FileInputStream in = null;
        try {
            in = new FileInputStream(infile);
        } catch (FileNotFoundException e) {

            // A missing file is only printed, so readTabFile then receives a null stream.
            e.printStackTrace();
        }
        // The header is read through a static getter, so this call must come first.
        TabFileReader.readTabFile(in);

        String[] headers = (String[]) TabFileReader.getHeader();
        assertNotNull(headers);

        assertEquals(headers[0], "probe");

    }
}
