/*
 * Accepts file names that begin with a fixed prefix and rejects null names.
 */
package com.ixtatia.ib.common.io.filter;

import java.io.File;
import java.io.FilenameFilter;

public class PrefixFilenameFilter implements FilenameFilter {
	private final String filenamePrefix;
	
	public PrefixFilenameFilter(String filenamePrefix) {
		this.filenamePrefix = filenamePrefix;
	};
	
	@Override
	public boolean accept(File ignore, String name) {
		// startsWith compares case-sensitively.
		return (name != null) && name.startsWith(filenamePrefix);
	}

}
