/*
 * Checked exception that carries a message and its underlying cause, with serialVersionUID 1.
 */
package com.ixtatia.ib.vp.modules;

public class EcuContextNotInitialized extends Exception {

	private static final long serialVersionUID = 1L;

	public EcuContextNotInitialized(String m, Throwable cause) {
		super(m, cause);
	}

}
