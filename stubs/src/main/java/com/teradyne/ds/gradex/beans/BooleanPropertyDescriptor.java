/* Stand-in for the diagnosis host runtime (not available here): describes a boolean property of an atom. */
package com.teradyne.ds.gradex.beans;

import java.beans.IntrospectionException;

public class BooleanPropertyDescriptor extends ObjectPropertyDescriptor {

	public BooleanPropertyDescriptor(String propertyName, Class<?> beanClass) throws IntrospectionException {
		super(propertyName, beanClass);
	}
}
