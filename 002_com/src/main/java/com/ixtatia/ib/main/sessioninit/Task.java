/*
 * Base for the session initialisation steps. A subclass fixes its description in the constructor
 * and does its work in apply. Apply may throw any of the declared checked exceptions to its
 * caller.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.util.MissingConfigurationDataException;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * One step of the session initialisation. The {@link Executor} runs the planned tasks in order;
 * the description names the task in the log and in the init results.
 */
abstract class Task {

	private final String description;

	Task(String description) {
		this.description = description;
	}

	String getDescription() {
		return description;
	}

	/**
	 * Each subclass supplies its own work here. The throws list covers every failure that a step
	 * may pass upward.
	 */
	abstract void apply() throws ControlFlowException, BuilderException, DataAccessException, EcuUtilityException,
			InitException, MissingConfigurationDataException;

	@Override
	public String toString() {
		// Prints the concrete subclass name followed by the description. For example, a subclass
		// FooTask described as load data gives FooTask [load data].
		return getClass().getSimpleName() + " [" + description + "]";
	}
}
