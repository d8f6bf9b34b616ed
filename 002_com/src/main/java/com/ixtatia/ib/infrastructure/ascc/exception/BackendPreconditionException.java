package com.ixtatia.ib.infrastructure.ascc.exception;

import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.errorhandling.IbError;

/**
 * Core exception carrying an IbError; it adds no state beyond what the superclass keeps.
 */
public class BackendPreconditionException extends IbCoreException {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Create an exception with the given basic information.
	 * 
	 * @param exceptionMessage an additional message
	 * @param details the details of this exception 
	 */
	public BackendPreconditionException(String exceptionMessage, IbError details) {
		super(exceptionMessage, details);
	}
}
