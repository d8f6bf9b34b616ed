/*
 * Holds state instances under string keys in insertion order; addStateClass stores them, and
 * getState or addStateToStackByKey look them up by key.
 */
package com.ixtatia.ib.statemachine;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collection of all available States
 * 
 *
 */
public class StatesRegistry {

	/**
	 * Instance of the logger
	 */
	private static final IBProtocol logger = IBProtocol.getLogger(StatesRegistry.class);
	
	/**
	 * A LinkedHashMap keeps the registration order, and registering an existing key replaces the
	 * earlier state.
	 */
	private final Map<String, IState> stateClassesRegistry2 = new LinkedHashMap<String, IState>();

	public void addStateClass(String key, IState clazz) {
		stateClassesRegistry2.put(key, clazz);
	}	
	
	public IState getState(String key)
	{
		// Returns null when the key was never registered.
		return stateClassesRegistry2.get(key);
	}	
	
	/**
	 * An unregistered key only leads to error logging and no exception is thrown.
	 */
	public void addStateToStackByKey(String key) {
		IState state = getState(key);
		if (state == null) {
			String message = "SubState is not registered name= " + key;
			logger.error(message);
			logger.error(StatesRegistry.class.getSimpleName(), message);
		}
	}
}
