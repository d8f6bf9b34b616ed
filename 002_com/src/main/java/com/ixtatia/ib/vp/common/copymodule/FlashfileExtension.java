/*
 * Maps names to one of three flash file extensions, each held uppercase with a leading dot taken
 * from FileExtension, by a case-insensitive suffix match.
 */
package com.ixtatia.ib.vp.common.copymodule;

import com.ixtatia.ib.common.io.FileExtension;

public enum FlashfileExtension {

	CFF(FileExtension.CFF), SMRF(FileExtension.SMR_F), ODXF(FileExtension.ODX_F);

	/**
	 * The {@link FlashfileExtension}s are stored in uppercase, starting with a
	 * dot.
	 */
	private final String extensionWithDot;

	private FlashfileExtension(final FileExtension fileExtension) {
		this.extensionWithDot = fileExtension.getWithDot().toUpperCase();
	}

	public String getFileExtension() {
		return extensionWithDot;
	}

	@Override
	public String toString() {
		return extensionWithDot;
	}

	/**
	 * Tests suffixes in the order CFF, SMRF, ODXF and falls back to CFF, so "x.SMR_F" gives SMRF,
	 * while "bin" or an empty string gives CFF.
	 */
	public static FlashfileExtension forString(final String extension) {
		if (extension.toLowerCase().endsWith("cff")) {
			return CFF;
		} else if (extension.toLowerCase().endsWith("smr-f") ||
				extension.toLowerCase().endsWith("smr_f") ||
				extension.toLowerCase().endsWith("smrf")) {
			return SMRF;
		} else if (extension.toLowerCase().endsWith("odx-f") ||
				extension.toLowerCase().endsWith("odx_f") ||
				extension.toLowerCase().endsWith("odxf")) {
			return ODXF;
		} else {
			return CFF;
		}
	}

}
