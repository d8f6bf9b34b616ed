/*
 * Implements the beep access by sounding the beep of the platform's default AWT toolkit.
 */
package com.ixtatia.ib.common.services.impl;

import com.ixtatia.ib.common.services.AwtToolkitAccess;

import java.awt.Toolkit;

/**
 *
 *
 * default implementation
 *
 */
public class DefaultAwtToolkitAccess implements AwtToolkitAccess {

	@Override
	public void beep() {
		Toolkit.getDefaultToolkit().beep();
	}
}
