/*
 * Comparator for zip files: by name ignoring case, then by absolute path.
 */
package com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy;

import java.io.File;
import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders zip files by their name (case ignored), then by their full path, so the search walks
 * them in the same order on every run.
 */
class ZipComparator implements Comparator<File>, Serializable {

	private static final long serialVersionUID = 1L;

	@Override
	public int compare(final File zip1, final File zip2) {
		final int byName = zip1.getName().compareToIgnoreCase(zip2.getName());
		if (byName != 0) {
			return byName;
		}
		// Tie-break for equal names, including names that differ only in case, such as A.zip and
		// a.zip in two folders. The path compare is case-sensitive, so only identical paths give
		// 0.
		return zip1.getAbsolutePath().compareTo(zip2.getAbsolutePath());
	}
}
