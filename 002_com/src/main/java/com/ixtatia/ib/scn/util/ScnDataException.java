/*
 * Checked exception that carries only a message text, with no cause.
 */
package com.ixtatia.ib.scn.util;

public class ScnDataException extends Exception {

	private static final long serialVersionUID = 1L;

	public ScnDataException(String message) {
		super(message);
	}
}
