/* Stand-in for the Xentry integration frame's ini-file library (not available here): one section of an ini file, its name in brackets (e.g. [DEFAULT]) and its keys with their values in file order. */
package com.dcx.inifile;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class Section {

	private String sectionName = "";

	private final Map<String, String> keyValues = new LinkedHashMap<>();

	public String getSectionName() {
		return sectionName;
	}

	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}

	public String getSectionNameWithoutBrackets() {
		String name = sectionName.trim();
		if (name.startsWith("[") && name.endsWith("]")) {
			return name.substring(1, name.length() - 1).trim();
		}
		return name;
	}

	public String getValue(String key) {
		return keyValues.get(key);
	}

	public void setKeyValue(String key, String value) {
		keyValues.put(key, value);
	}

	public Set<String> getKeysSet() {
		return keyValues.keySet();
	}
}
