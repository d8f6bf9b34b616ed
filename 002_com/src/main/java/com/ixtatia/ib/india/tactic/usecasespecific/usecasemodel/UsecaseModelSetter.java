/*
 * Writes one input value: it follows the intermediate getters from the model root, then invokes
 * the field's setter there; nested instances are not created, so they must already exist.
 */
package com.ixtatia.ib.india.tactic.usecasespecific.usecasemodel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class UsecaseModelSetter extends AbstractUsecaseModelAccessor {
	private final Method setter;

	UsecaseModelSetter(List<Method> intermediateGetters, Method setter) {
		super(intermediateGetters);
		this.setter = setter;
	}

	public void set(Object root, Object value) throws IllegalAccessException, InvocationTargetException {
		setter.invoke(getIntermediateInstance(root), value);
	}
}
