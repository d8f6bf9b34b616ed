package com.ixtatia.ib.common.manager;

/**
 * Definition of a task known by the IB result manager
 */
public interface IIbTaskDefinition {
	/**
	 * The id is used only to name the task in logs and error messages.
	 */
	public String getId();

	/**
	 * Marks the task as mandatory for execution
	 */
	boolean isExecutionMandatory();
}
