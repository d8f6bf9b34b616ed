/*
 * Checked exception for a failed backend precondition that may carry an ExpertTacticError.
 * getError wraps that error in an Optional, so a null error passed to the constructor comes back
 * as empty.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.exception;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.Error.ExpertTacticError;

import java.util.Optional;

public class BackendPreconditionException extends Exception {

	private static final long serialVersionUID = 1L;

	private final ExpertTacticError error;

	private final String exceptionMessage;

	public BackendPreconditionException(final String exceptionMessage, final ExpertTacticError error) {
		super(exceptionMessage);
		this.error = error;
		this.exceptionMessage = exceptionMessage;
	}

	public Optional<ExpertTacticError> getError() {
		return Optional.ofNullable(this.error);
	}
}
