/*
 * Immutable record of a state's simple class name, fully qualified class name and identifier, set
 * once in the constructor and read back through the getters.
 */
package com.ixtatia.ib.statemachine;

public class StateData
{
	private final String stateSimpleName;
	private final String stateFullName;
	private final int stateId;
	
	public StateData(String stateSimpleName, String stateFullName, int stateId) {
		this.stateSimpleName = stateSimpleName;
		this.stateFullName = stateFullName;
		this.stateId = stateId;		
	}

	public String getStateSimpleName() {
		return stateSimpleName;
	}

	public String getStateFullName() {
		return stateFullName;
	}

	public int getStateId() {
		return stateId;
	}	
}
