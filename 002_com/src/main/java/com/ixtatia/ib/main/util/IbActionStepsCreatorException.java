/*
 * Checked exception that carries an error definition with its message; its constructor is
 * package-private.
 */
package com.ixtatia.ib.main.util;

import com.ixtatia.ib.common.error.IIbErrorDefinition;

public class IbActionStepsCreatorException extends Exception {

	private static final long serialVersionUID = 1L;

	private final IIbErrorDefinition errorDefinition;

	IbActionStepsCreatorException(IIbErrorDefinition errorDefinition, String errorMessage) {
		super(errorMessage);
		this.errorDefinition = errorDefinition;
	}

	public IIbErrorDefinition getErrorDefinition() {
		return errorDefinition;
	}

}
