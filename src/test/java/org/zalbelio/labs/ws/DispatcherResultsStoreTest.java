/*
 * Test that loads DispatcherResultsStore so its static map is built; any error in
 * dispatcher.properties fails the test through the initializer's exception.
 */
package org.zalbelio.labs.ws;

import junit.framework.TestCase;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DispatcherResultsStoreTest extends TestCase {

    private static Log log = LogFactory.getLog(DispatcherResultsStoreTest.class);

    public static void testStaticDispatcherResultsStore() {
        log.debug("testing the static 'stores'");
        // instantiating DispatcherResultsStore runs its static initializer
        new DispatcherResultsStore();
    }
    
}
