/*
 * Accepts any file whose name ends in ".md5", ignoring case, without opening or checking the file.
 */
package com.ixtatia.ib.vp.copymodulerds.utils;

import java.io.File;

import org.apache.commons.io.filefilter.IOFileFilter;

public class MD5FileFilter implements IOFileFilter {

	@Override
	public boolean accept(File file) {
		return isMd5IniFile(file);
	}

	@Override
	public boolean accept(File dir, String fileName) {
		File currentFile = new File(dir,fileName);
		return isMd5IniFile(currentFile);
	}

	private boolean isMd5IniFile(File file) {
		// "DATA.MD5" matches, while "data.md5.bak" does not.
		return file.getName().toLowerCase().endsWith(".md5");
	}

}
