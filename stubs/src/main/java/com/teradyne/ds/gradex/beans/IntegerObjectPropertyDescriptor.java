/* Stand-in for the diagnosis host runtime (not available here): describes a integer property of an atom. */
package com.teradyne.ds.gradex.beans;

import java.beans.IntrospectionException;

public class IntegerObjectPropertyDescriptor extends ObjectPropertyDescriptor {

	public IntegerObjectPropertyDescriptor(String propertyName, Class<?> beanClass) throws IntrospectionException {
		super(propertyName, beanClass);
	}
}
