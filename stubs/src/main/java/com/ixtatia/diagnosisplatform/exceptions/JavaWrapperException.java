/* Replacement for the maker's diagnosis platform library (served by no registry): the call into the platform's native part failed. */
package com.ixtatia.diagnosisplatform.exceptions;

public class JavaWrapperException extends Exception {

	private static final long serialVersionUID = 1L;

	public JavaWrapperException(String message) {
		super(message);
	}
}
