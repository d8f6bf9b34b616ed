/*
 * Walks from a model root to a nested instance by calling a fixed chain of no-argument getters in
 * order, so that the subclasses can act on that instance.
 */
package com.ixtatia.ib.india.tactic.usecasespecific.usecasemodel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

abstract class AbstractUsecaseModelAccessor {
	private final List<Method> intermediateGetters;

	AbstractUsecaseModelAccessor(List<Method> intermediateGetters) {
		this.intermediateGetters = intermediateGetters;
	}
	
	/**
	 * With an empty chain the root itself is returned; a null returned midway makes the next
	 * invoke fail with a NullPointerException.
	 */
	public Object getIntermediateInstance(Object root) throws InvocationTargetException, IllegalAccessException {
		Object current = root;
		for (Method intermediateGetter : intermediateGetters) {
			current = intermediateGetter.invoke(current);
		}
		return current;
	}
}
