package com.ixtatia.ib.common.precondition.internal.data;

import com.ixtatia.ib.common.precondition.PreconditionCheckException;

/**
 * exception thrown when precondition data is not available (is null) at the moment the precondition data/objects are builded for checking.
 * 
 *
 */
public class PreconditionCheckDataAccessException extends PreconditionCheckException {

	private static final long serialVersionUID = 4981539449227506265L;

	/**
	 * CheckPreconditionModule.run catches this and turns it into a FAILED module result instead of
	 * letting it propagate.
	 */
	public PreconditionCheckDataAccessException() {
		super();
	}

	public PreconditionCheckDataAccessException(String message) {
		super(message);
	}
}
