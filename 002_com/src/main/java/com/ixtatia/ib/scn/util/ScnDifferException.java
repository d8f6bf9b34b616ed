/*
 * Checked exception that carries only a message, with a fixed serial version id.
 */
package com.ixtatia.ib.scn.util;

public class ScnDifferException extends Exception {

	private static final long serialVersionUID = 7654379240594665726L;

	public ScnDifferException(String message) {
		super(message);
	}
}
