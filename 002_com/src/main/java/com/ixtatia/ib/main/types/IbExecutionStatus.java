/*
 * Execution states of a step, each with a display label.
 */
package com.ixtatia.ib.main.types;

public enum IbExecutionStatus {
	WAITING("WAITING"), RUNNING("RUNNING"), FAILED("FAILED"), SUCCESS("SUCCESS"), DISABLED("DISABLED"),
	REPLAN("REPLAN"), INTERRUPTED("INTERRUPTED_BY_USER");

	private final String name;

	IbExecutionStatus(final String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		// The label equals the constant name except for INTERRUPTED, which prints
		// INTERRUPTED_BY_USER.
		return this.name;
	}

}
