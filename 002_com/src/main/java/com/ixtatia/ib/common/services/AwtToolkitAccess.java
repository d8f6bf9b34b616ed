package com.ixtatia.ib.common.services;

/**
 *
 *
 * an interface to AWT toolkit methods to access
 *
 */
public interface AwtToolkitAccess {

	/**
	 * interface to {@link java.awt.Toolkit#beep()}
	 */
	void beep();
}
