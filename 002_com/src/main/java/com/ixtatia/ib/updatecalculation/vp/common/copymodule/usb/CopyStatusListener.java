/*
 * Receives per-chunk copy status, an IOException on failure, and completion.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb;

import java.io.IOException;

public interface CopyStatusListener {
	void copyStatusUpdated(FileCopyStatus status);

	void copyFinished();

	void copyError(IOException cause);
}
