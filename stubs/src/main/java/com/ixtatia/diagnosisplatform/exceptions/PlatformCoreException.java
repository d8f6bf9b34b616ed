/* Replacement for the maker's diagnosis platform library (served by no registry): the platform part could not answer. */
package com.ixtatia.diagnosisplatform.exceptions;

public class PlatformCoreException extends Exception {

	private static final long serialVersionUID = 1L;

	public PlatformCoreException(String message) {
		super(message);
	}
}
