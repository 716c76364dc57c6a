/*
 * Checks that Foo and Bar load by fully qualified name, instantiate reflectively, and report their
 * own class names from execute.
 */
package org.zalbelio.labs.clazz;

import java.util.List;

import junit.framework.TestCase;

public class ClazzTest extends TestCase{

	@Override
	public void setUp() throws Exception {
		super.setUp();
	}

	/**
	 * Verify that dynamic lookup works.
	 */
	public void testNewInstance() {
		FooBar foo = null;
		FooBar bar = null;
		
		try {
			Class<Foo> fooClass = (Class<Foo>) Class.forName("org.zalbelio.labs.clazz.Foo");
			Class<Bar> barClass = (Class<Bar>) Class.forName("org.zalbelio.labs.clazz.Bar");
			foo = fooClass.newInstance();
			bar = barClass.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		List<FooBar> fb = null;
		// A failed lookup is only printed and leaves foo null, so this call then fails the test
		// with a NullPointerException.
		assertEquals("org.zalbelio.labs.clazz.Foo", foo.execute());
		assertEquals("org.zalbelio.labs.clazz.Bar", bar.execute());
	}
	
}
