/*
 * Abstracts reading and writing one ini file as Section objects, which IniFileHelper consumes
 * through readFile.
 */
package com.ixtatia.ib.common.io;

import com.dcx.inifile.Section;
import com.dcx.inifile.exception.IniFileException;

import java.io.File;
import java.util.List;

/**
 * Reads and writes one ini file as a list of sections.
 */
public interface IIniFileAccess {

	/**
	 * @return the sections in file order
	 */
	List<Section> readFile() throws IniFileException;

	/**
	 * Replaces the file content by the given sections.
	 */
	void writeFile(List<Section> iniFileList) throws IniFileException;

	/**
	 * The file this access reads from and writes to.
	 */
	File getFile();
}
