/*
 * Stage of an action's lifecycle. toString gives a descriptive sentence, so use name() when the
 * identifier is needed.
 */
package com.ixtatia.ib.common;

public enum ActionState {
	Not_Started("state was not started yet"),
	Started("state was started"),
	Finished("state was finished"),
	Aborted("state was aborted");

	private final String name;

	ActionState(final String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return this.name;
	}
}
