/*
 * Checked exception telling the save action that no USB drive root is available.
 */
package com.ixtatia.ib.vp.copymodulerds.usb;

@SuppressWarnings("serial")
class NoUsbDrivesFoundException extends Exception {
	// marker class
}
