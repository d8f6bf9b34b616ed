/*
 * Swing file chooser filter that shows every directory so the user can navigate, and accepts files
 * whose lower-cased name FileExtension.LOG reports as having its extension.
 */
package com.ixtatia.ib.updatecalculation.vp.util;

import com.ixtatia.ib.common.io.FileExtension;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class UnencryptedFinlogFileFilter extends FileFilter {

	@Override
	public String getDescription() {
		return "Unencrypted Finlog (*.log)";
	}

	@Override
	public boolean accept(File f) {
		if (f.isDirectory()) {
			return true;
		}

		return FileExtension.LOG.isExtensionOf(f.getName().toLowerCase());
	}

	/**
	 * Returns the description, so the filter reads well wherever it is shown as a string.
	 */
	@Override
	public String toString() {
		return getDescription();
	}
}
