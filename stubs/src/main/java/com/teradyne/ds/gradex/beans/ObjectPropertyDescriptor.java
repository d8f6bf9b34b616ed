/* Stand-in for the diagnosis host runtime (not available here): the base of the property descriptors the authoring tool shows: a bean property with its category, order,
 * whether it must be set, and the class of the objects it may refer to. */
package com.teradyne.ds.gradex.beans;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;

import com.teradyne.ds.beans.PropertyUtilities;
import com.teradyne.ds.util.StringUtilities;

public class ObjectPropertyDescriptor extends PropertyDescriptor {

	public static final String CATEGORY_MAIN = "Main";

	private int mandatory;
	private int mergeOrder;
	private String category;
	private Class<?> referenceClass;

	public ObjectPropertyDescriptor(String propertyName, Class<?> beanClass) throws IntrospectionException {
		super(propertyName, null, null);
		String suffix = Character.toUpperCase(propertyName.charAt(0)) + propertyName.substring(1);
		for (Method method : beanClass.getMethods()) {
			String name = method.getName();
			if (method.getParameterCount() == 0 && (name.equals("get" + suffix) || name.equals("is" + suffix) || name.equals(propertyName))) {
				setReadMethod(method);
			} else if (method.getParameterCount() == 1 && name.equals("set" + suffix)) {
				setWriteMethod(method);
			}
		}
	}

	public void setMandatory(int mandatory) {
		this.mandatory = mandatory;
	}

	public void setMergeOrder(int mergeOrder) {
		this.mergeOrder = mergeOrder;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setReferenceClass(Class<?> referenceClass) {
		this.referenceClass = referenceClass;
	}

	/** True if the property's value of the bean, as text, matches the pattern. */
	public boolean matchesText(Object bean, String pattern, boolean caseSensitive) {
		try {
			return StringUtilities.match(pattern, String.valueOf(PropertyUtilities.getProperty(bean, this)), caseSensitive);
		} catch (ReflectiveOperationException | IntrospectionException e) {
			return false;
		}
	}
}
