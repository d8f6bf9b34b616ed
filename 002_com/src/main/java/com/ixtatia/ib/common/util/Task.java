/*
 * Abstract task that stores a fixed description at construction and leaves the work to apply,
 * which returns Object and may throw any exception.
 */
package com.ixtatia.ib.common.util;

/**
 * A described unit of work; subclasses do the work in apply and narrow its result and exceptions.
 */
public abstract class Task {

	private final String description;

	protected Task(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Does the work of this task.
	 *
	 * @return the outcome, as the subclass defines it
	 * @throws Exception as the subclass narrows it
	 */
	public abstract Object apply() throws Exception;
}
