/*
 * Checked exception that pairs a message with the exception that caused it.
 */
package com.ixtatia.ib.vp.modules;

public class DoVpException extends Exception {

	public DoVpException(String m, Exception parent) {
		super(m, parent);
	}

}
