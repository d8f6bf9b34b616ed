/*
 * Unchecked exception whose four constructors pass any message and cause unchanged to
 * RuntimeException, so throwing it needs no throws clause.
 */
package com.ixtatia.ib.common.util;

public class FatalSystemErrorException extends RuntimeException {

	public FatalSystemErrorException() {
		super();
	}

	public FatalSystemErrorException(String message, Throwable cause) {
		super(message, cause);
	}

	public FatalSystemErrorException(String message) {
		super(message);
	}

	public FatalSystemErrorException(Throwable cause) {
		super(cause);
	}

}
