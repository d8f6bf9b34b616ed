/*
 * Reads one output value: it follows the intermediate getters from the model root, then invokes
 * the field's getter on the instance reached and returns its result.
 */
package com.ixtatia.ib.india.tactic.usecasespecific.usecasemodel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class UsecaseModelGetter extends AbstractUsecaseModelAccessor {
	private final Method getter;

	UsecaseModelGetter(List<Method> intermediateGetters, Method getter) {
		super(intermediateGetters);
		this.getter = getter;
	}

	public Object get(Object root) throws IllegalAccessException, InvocationTargetException {
		return getter.invoke(getIntermediateInstance(root));
	}
}
