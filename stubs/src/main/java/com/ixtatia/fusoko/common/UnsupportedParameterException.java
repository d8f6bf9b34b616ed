/* Replacement for the maker's diagnosis common library (served by no registry): a diagnosis parameter the ECU does not support. */
package com.ixtatia.fusoko.common;

public class UnsupportedParameterException extends Exception {

	private static final long serialVersionUID = 1L;

	public UnsupportedParameterException(String message) {
		super(message);
	}
}
