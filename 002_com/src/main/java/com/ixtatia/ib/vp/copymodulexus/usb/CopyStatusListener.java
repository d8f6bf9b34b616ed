/*
 * Callback that receives each progress snapshot during a file copy.
 */
package com.ixtatia.ib.vp.copymodulexus.usb;

@FunctionalInterface
interface CopyStatusListener {

	void copyStatusUpdated(FileCopyStatus status);
	
}
