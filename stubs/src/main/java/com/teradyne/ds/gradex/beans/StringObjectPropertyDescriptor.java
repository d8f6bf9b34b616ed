/* Stand-in for the diagnosis host runtime (not available here): describes a string property of an atom. */
package com.teradyne.ds.gradex.beans;

import java.beans.IntrospectionException;

import com.teradyne.ds.beans.PropertyUtilities;

public class StringObjectPropertyDescriptor extends ObjectPropertyDescriptor {

	public StringObjectPropertyDescriptor(String propertyName, Class<?> beanClass) throws IntrospectionException {
		super(propertyName, beanClass);
	}

	/** The bean's string property of that name, null if it has none or it cannot be read. */
	public static String getString(Object bean, String propertyName) {
		try {
			Object value = PropertyUtilities.getProperty(bean, new StringObjectPropertyDescriptor(propertyName, bean.getClass()));
			return value == null ? null : value.toString();
		} catch (ReflectiveOperationException | IntrospectionException e) {
			return null;
		}
	}
}
