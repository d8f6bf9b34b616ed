/*
 * Enumerates the CFF and SMRF file types, each holding the text of its FileExtension, which
 * toString returns.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

import com.ixtatia.ib.common.io.FileExtension;

import org.apache.commons.lang.StringUtils;

public enum Extension {

	CFF(FileExtension.CFF), SMRF(FileExtension.SMR_F);

	private final String fileExtension;

	private Extension(final FileExtension fileExtension) {
		this.fileExtension = fileExtension.get();
	}

	public static Extension forValue(final String extension) throws UnknownExtensionException {
		// One leading dot is stripped and the rest is lowercased, so ".CFF" becomes "cff" before
		// it is compared with each constant's stored text. A null argument fails at toLowerCase.
		final String clearExtension = StringUtils.removeStart(extension, ".").toLowerCase();
		for (final Extension ext : values()) {
			if (ext.fileExtension.equals(clearExtension)) {
				return ext;
			}
		}
		// Because this exception type is private, callers can only catch it as Exception.
		throw new UnknownExtensionException("Unknown extension: " + extension);
	}

	@Override
	public String toString() {
		return this.fileExtension;
	}

	private static final class UnknownExtensionException extends Exception {
		private UnknownExtensionException(final String message) {
			super(message);
		}
	}
}
