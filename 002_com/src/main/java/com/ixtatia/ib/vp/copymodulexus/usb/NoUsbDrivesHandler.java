/*
 * Callback that SaveToUsbAction runs when no USB drive is found.
 */
package com.ixtatia.ib.vp.copymodulexus.usb;

@FunctionalInterface
interface NoUsbDrivesHandler {
	public void signalNoUsbDrivesToUser();
}
