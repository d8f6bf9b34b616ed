/*
 * Outcome of an action. toString gives a readable phrase, so use name() for the identifier.
 */
package com.ixtatia.ib.common;

public enum ActionResult {
	Not_Set("action result not set"),
	Passed("action passed"),
	Failed("action failed");

	private final String name;

	ActionResult(final String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return this.name;
	}
}
