/*
 * Maps an extension string to one of two known extension constants, whose toString returns the
 * underlying extension text.
 */
package com.ixtatia.ib.vp.xus;

import com.ixtatia.ib.common.io.FileExtension;

import org.apache.commons.lang.StringUtils;

public enum Extension {
	CFF(FileExtension.CFF),
	SMRF(FileExtension.SMR_F);

	private final String fileExtension;

	Extension(FileExtension fileExtension) {
		this.fileExtension = fileExtension.get();
	}

	public static Extension forValue(String extension) throws UnknownExtensionException {
		// One leading dot is stripped and the rest is lowercased before comparing, so '.CFF' and
		// 'cff' are looked up the same way. If nothing matches, the checked
		// UnknownExtensionException is thrown.
		String clearExtension = StringUtils.removeStart(extension, ".").toLowerCase();
		for (Extension ext : Extension.values()) {
			if (ext.fileExtension.equals(clearExtension)) {
				return ext;
			}
		}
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
