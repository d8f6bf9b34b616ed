/* Replacement for the maker's diagnosis platform library (served by no registry): the network part of the platform could not answer. */
package com.ixtatia.diagnosisplatform.exceptions;

public class NetworkCoreException extends Exception {

	private static final long serialVersionUID = 1L;

	public NetworkCoreException(String message) {
		super(message);
	}
}
