/*
 * A checked exception signalling that the data gathered so far are not yet enough to choose a
 * logging strategy.
 */
package com.ixtatia.ib.infrastructure.aqualogger;

public class InsufficientLoggingDataException extends Exception {

	public InsufficientLoggingDataException(String message) {
		super(message);
	}

}
