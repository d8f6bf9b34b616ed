/*
 * openLogFile must be called before close. The file info stays empty here, so the opened context
 * installs no handler.
 */
package com.ixtatia.flashtactic.flash.flashjoblog;

import java.util.Optional;

public class FlashJobLogger {
	
	private FlashJobLogContext flashJobLogContext;
	private Optional<FlashJobLogFileInfo> flashJobLogFileInfo = Optional.empty();

	public void openLogFile() {
		flashJobLogContext = FlashJobLogContext.openLogFile(flashJobLogFileInfo);
	}

	public void close() {
		flashJobLogContext.close();
	}

}
