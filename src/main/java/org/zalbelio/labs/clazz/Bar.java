/*
 * Implements FooBar by returning its runtime class's fully qualified name.
 */
package org.zalbelio.labs.clazz;

public class Bar implements FooBar {

	private static final long serialVersionUID = 8341876273981653297L;

	@Override
	public String execute() {
		return this.getClass().getName();
	}

}
