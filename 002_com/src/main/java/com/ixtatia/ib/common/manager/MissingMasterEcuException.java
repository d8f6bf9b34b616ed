/*
 * Checked exception with a fixed message for a missing master ECU.
 */
package com.ixtatia.ib.common.manager;

public class MissingMasterEcuException extends Exception {


	private static final long serialVersionUID = 1L;

	public MissingMasterEcuException() {
		super("master ecu is missing.");
	}
}
