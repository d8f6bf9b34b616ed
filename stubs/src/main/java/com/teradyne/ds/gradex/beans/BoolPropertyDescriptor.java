/* Stand-in for the diagnosis host runtime (not available here): describes a bool property of an atom. */
package com.teradyne.ds.gradex.beans;

import java.beans.IntrospectionException;

public class BoolPropertyDescriptor extends ObjectPropertyDescriptor {

	public BoolPropertyDescriptor(String propertyName, Class<?> beanClass) throws IntrospectionException {
		super(propertyName, beanClass);
	}
}
