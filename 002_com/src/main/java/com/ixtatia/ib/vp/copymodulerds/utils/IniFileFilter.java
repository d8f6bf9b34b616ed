/*
 * Accepts only files whose name ends in ".ini", ignoring case, and that contain a "[cd-info]"
 * line. Both accept overloads reduce to one File and share a single check, which reads the whole
 * file and compares it line by line.
 */
package com.ixtatia.ib.vp.copymodulerds.utils;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.collect.Collections2;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.IOFileFilter;

public class IniFileFilter implements IOFileFilter {

	private static final IBProtocol logger = IBProtocol.getLogger(IniFileFilter.class);
	
	@Override
	public boolean accept(File file) {
		return isMd5IniFile(file);
	}

	@Override
	public boolean accept(File dir, String fileName) {
		File file = new File(dir,fileName);
		return isMd5IniFile(file);
	}

	private boolean isMd5IniFile(File file) {
		// The cheap name test runs first, so only ".ini" files are ever opened and read.
		if(!file.getName().toLowerCase().endsWith(".ini")) {
			return false;
		}
		try {
			List<String> content = FileUtils.readLines(file, Charset.defaultCharset().toString());
			// Each line is mapped through ToLowercaseFunction, and contains then needs a whole
			// mapped line to equal "[cd-info]" exactly, so a line with extra characters around the
			// section header does not match.
			Collection<String> all = Collections2.transform(content, new ToLowercaseFunction());
			boolean contains = all.contains("[cd-info]");
			return contains;
		} catch (IOException e) {
			// An unreadable file is logged at debug level and rejected instead of failing the
			// directory scan.
			logger.debug(e.getMessage(), e);
			return false;
		}
	}

}
