/*
 * Accepts a File as a search path only if it is non-null, is a directory, can be listed by
 * Files.listFiles without a RuntimeException, and exists. Each rejection is logged as a warning
 * and returns false.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

import com.ixtatia.ib.common.io.Files;
import com.ixtatia.ib.common.logger.IBProtocol;

import java.io.File;
import java.util.function.Predicate;

final class ValidPathFilter implements Predicate<File> {

	private static final IBProtocol logger = IBProtocol.getLogger(ValidPathFilter.class);

	@Override
	public boolean test(final File file) {
		if (null == file) {
			logger.warn("Input to ValidSearchPathFilter was null.");
			return false;
		}

		if (!file.isDirectory()) {
			logger.warn(String.format("Can't search in '%s' because it is not a directory.", file.getAbsolutePath()));
			return false;
		}

		try {
			// The listing result is discarded, because the call serves only as a probe that the
			// directory can be read.
			Files.listFiles(file);
		} catch (final RuntimeException e) {
			logger.warn(String.format(
					"'%s' is not a valid searchPath, because it's content could not be listed (listFiles()).",
					file.getAbsolutePath()), e);
			return false;
		}

		return file.exists();
	}
}
