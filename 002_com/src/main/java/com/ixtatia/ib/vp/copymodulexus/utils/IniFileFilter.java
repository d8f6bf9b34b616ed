/*
 * Accepts a file only when its name ends in .ini, in any letter case, and one of its lines, once
 * lowercased, equals [cd-info] exactly. Both accept overloads use the same check; the two-argument
 * one first joins directory and name.
 */
package com.ixtatia.ib.vp.copymodulexus.utils;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.collect.Collections2;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.IOFileFilter;

/**
 * 
 * Filter for ini files for MD5 checksum
 */
public class IniFileFilter implements IOFileFilter {

	private static final IBProtocol logger = IBProtocol.getLogger(IniFileFilter.class);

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
		if (!f.getName().toLowerCase().endsWith(".ini"))
			return false;
		try {
			// Reads the whole file in the platform default charset. A header line with extra
			// spaces or a trailing comment does not match, because contains compares whole lines.
			List<String> lines = FileUtils.readLines(f, Charset.defaultCharset().toString());
			Collection<String> lowercaseLines = Collections2.transform(lines, new ToLowercaseFunction());
			return lowercaseLines.contains("[cd-info]");
		} catch (IOException e) {
			// An unreadable file is logged at debug level and rejected instead of passing the
			// exception on.
			logger.debug(e.getMessage(), e);
		}
		return false;
	}
}
