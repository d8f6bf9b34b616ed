/*
 * A checked exception that carries an optional message and nothing else.
 */
package com.ixtatia.ib.common.logbook.extensions;

public class MissingPerformanceUnitException extends Exception {

	public MissingPerformanceUnitException() {
		super();
	}

	public MissingPerformanceUnitException(String message) {
		super(message);
	}
}
