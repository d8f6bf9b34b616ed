/*
 * Holds the debug.ini path and logging flag for one load, and gives the loader presence checks,
 * the File and its parsed content.
 */
package com.ixtatia.ib.common.session.data.debugini;

import com.ixtatia.ib.common.util.file.ini.IniFileReader;

import java.io.File;
import java.util.Map;

class DebugIniLoaderContext {
	private final String debugIniFileNameAndPath;
	private final boolean isLogIniFileContent;
	private final File debugIniFile;
	
	public DebugIniLoaderContext(String debugIniFileNameAndPath, boolean isLogIniFileContent) {
		this.debugIniFileNameAndPath = debugIniFileNameAndPath;
		// The File is created once, but exists() runs on each call, so presence reflects the
		// moment load asks.
		this.debugIniFile = new File(debugIniFileNameAndPath);
		this.isLogIniFileContent = isLogIniFileContent;
	}
	
	public String getDebugIniFileNameAandPath() {
		return debugIniFileNameAndPath;
	}

	public boolean isLogIniFileContent() {
		return isLogIniFileContent;
	}

	public boolean isDebugIniFilePresent() {
		return debugIniFile.exists();
	}

	public File getDebugFile() {
		return debugIniFile;
	}

	public Map<String, Map<String, String>> readDebugIni() {
		return IniFileReader.read(debugIniFile);
	}
}
