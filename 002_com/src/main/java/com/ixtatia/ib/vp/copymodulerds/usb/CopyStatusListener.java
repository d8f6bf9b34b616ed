/*
 * Callback that receives each FileCopyStatus snapshot FileCopy sends after every chunk.
 */
package com.ixtatia.ib.vp.copymodulerds.usb;

@FunctionalInterface
interface CopyStatusListener {

	void copyStatusUpdated(FileCopyStatus status);
}
