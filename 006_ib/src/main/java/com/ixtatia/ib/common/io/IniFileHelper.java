/*
 * Turns the section list of an IIniFileAccess into a map keyed by section name; each readFile call
 * reads the file anew through the access.
 */
package com.ixtatia.ib.common.io;

import com.dcx.inifile.Section;
import com.dcx.inifile.exception.IniFileException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Gives the sections of an ini file by name.
 */
public class IniFileHelper {

	private final IIniFileAccess iniFileAccess;

	public IniFileHelper(IIniFileAccess iniFileAccess) {
		this.iniFileAccess = iniFileAccess;
	}

	/**
	 * Keys are the section names with brackets, e.g. "[DEFAULT]", in file order. Of two sections
	 * with the same name the later one wins, at the position of the first.
	 */
	public Map<String, Section> readFile() throws IniFileException {
		// LinkedHashMap keeps the order of first appearance; a put on an existing key replaces the
		// value without moving the entry.
		final Map<String, Section> sections = new LinkedHashMap<>();
		for (Section section : iniFileAccess.readFile()) {
			sections.put(section.getSectionName(), section);
		}
		return sections;
	}
}
