/*
 * Accepts a file by name alone: it passes when the name ends in .md5, in any letter case.
 */
package com.ixtatia.ib.vp.copymodulexus.utils;

import java.io.File;

import org.apache.commons.io.filefilter.IOFileFilter;

/**
 * 
 * Filter for md5 files for MD5 checksum
 */
public class MD5FileFilter implements IOFileFilter {

	@Override
	public boolean accept(File paramFile) {
		return isMd5IniFile(paramFile);
	}

	@Override
	public boolean accept(File paramFile, String paramString) {
		File f = new File(paramFile, paramString);
		return isMd5IniFile(f);
	}

	private boolean isMd5IniFile(File f) {
		// The file is never opened, and it need not exist.
		return f.getName().toLowerCase().endsWith(".md5");
	}
}
