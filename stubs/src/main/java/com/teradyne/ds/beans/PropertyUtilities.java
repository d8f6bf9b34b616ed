/* Stand-in for the diagnosis host runtime (not available here): reads a bean property through its descriptor. */
package com.teradyne.ds.beans;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;

public final class PropertyUtilities {

	private PropertyUtilities() {
	}

	public static Object getProperty(Object bean, PropertyDescriptor descriptor) throws ReflectiveOperationException, IntrospectionException {
		Method read = descriptor.getReadMethod();
		if (read == null) {
			throw new IntrospectionException("No read method for property " + descriptor.getName());
		}
		return read.invoke(bean);
	}
}
