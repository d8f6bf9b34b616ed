/*
 * Checked exception that carries an error definition beside its message, so a catcher can read the
 * definition back.
 */
package com.ixtatia.ib.main.util;

import com.ixtatia.ib.common.error.IIbErrorDefinition;

public class IbActionsStepsFatalRunnerException extends Exception {

	private static final long serialVersionUID = 1L;
	private final IIbErrorDefinition errorDefinition;

	public IbActionsStepsFatalRunnerException(final IIbErrorDefinition errorDefinition,
			final String errorMessage) {
		super(errorMessage);
		this.errorDefinition = errorDefinition;
	}

	public IIbErrorDefinition getErrorDefinition() {
		return errorDefinition;
	}
}
