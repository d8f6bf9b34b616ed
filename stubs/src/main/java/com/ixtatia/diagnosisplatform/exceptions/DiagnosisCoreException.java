/* Replacement for the maker's diagnosis platform library (served by no registry): the diagnosis part of the platform could not answer. */
package com.ixtatia.diagnosisplatform.exceptions;

public class DiagnosisCoreException extends Exception {

	private static final long serialVersionUID = 1L;

	public DiagnosisCoreException(String message) {
		super(message);
	}
}
