/*
 * Checked exception with only a message; IbSessionHandler throws it when no session exists.
 */
package com.ixtatia.ib.common.session;

public class IbSessionException extends Exception {

	private static final long serialVersionUID = -8095090183498418565L;

	public IbSessionException(String text) {
		super(text);
	}
}
