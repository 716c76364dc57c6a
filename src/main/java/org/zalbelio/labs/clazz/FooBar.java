/*
 * Serializable one-method contract returning a String; Foo and Bar implement it.
 */
package org.zalbelio.labs.clazz;

import java.io.Serializable;

public interface FooBar extends Serializable{

	public String execute();
}
