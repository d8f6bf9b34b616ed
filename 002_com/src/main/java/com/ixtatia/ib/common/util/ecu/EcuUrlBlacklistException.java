/*
 * Checked exception that carries only a message, with no cause.
 */
package com.ixtatia.ib.common.util.ecu;

class EcuUrlBlacklistException extends Exception {
	
	private static final long serialVersionUID = 1L;
	
	EcuUrlBlacklistException(String message) {
		super(message);
	}

}
