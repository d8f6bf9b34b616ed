/*
 * Filters file names by a dotted extension, keeping matching names when isFindMatching is true and
 * non-matching names when it is false.
 */
package com.ixtatia.ib.common.io.filter;

import com.ixtatia.ib.common.io.FileExtension;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Look for very specific extension.
 */
class FilenameFilterByExtension implements FilenameFilter {

	private final String fileExtension;
	private final boolean isFindMatching;

	public FilenameFilterByExtension(FileExtension fileExtension, boolean isFindMatching) {
		this.fileExtension = fileExtension.getWithDot();
		this.isFindMatching = isFindMatching;
	}

	@Override
	public boolean accept(File ignore, String filename) {
		// endsWith is case-sensitive, and the directory argument is never consulted.
		final boolean isMatch = filename.endsWith(fileExtension);
		
		// Comparing the two booleans accepts true/true (wanted match) and false/false (wanted
		// non-match).
		if (isFindMatching == isMatch) {
			return true;
		}
		
		return false;
	}
}
