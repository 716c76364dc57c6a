/*
 * Implements FooBar; execute reports the fully qualified runtime class name.
 */
package org.zalbelio.labs.clazz;

public class Foo implements FooBar {

	private static final long serialVersionUID = 1761940072125170448L;

	@Override
	public String execute() {
		return this.getClass().getName();
	}

}
