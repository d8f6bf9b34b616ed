/*
 * Immutable record of one failed attempt to reach the RDS; a null exception is allowed.
 */
package com.ixtatia.ib.updatecalculation.vp.xus.reachability;

import java.util.Optional;

/**
 * Information about a failed attempt to reach the RDS: the exception the attempt ended with, if
 * any.
 */
public class UnreachableInformation {

	private final Exception exception;

	public UnreachableInformation(Exception exception) {
		this.exception = exception;
	}

	public Optional<Exception> getException() {
		// Wraps a null exception as an empty Optional, so callers need no null check.
		return Optional.ofNullable(exception);
	}

	@Override
	public String toString() {
		return "UnreachableInformation [exception=" + exception + "]";
	}
}
