/*
 * Parses a state string into system number, start-key flag and version by position, not by key
 * name. The constructor drops the first and last character, splits the rest on commas into exactly
 * three items, and keeps the part after the colon of each with all double quotes removed. For
 * example {"s":"12","k":true,"v":"3.1"} yields 12, true and 3.1. A value containing a comma or
 * colon changes the counts and throws IllegalArgumentException.
 */
package com.ixtatia.ib.vp.xus.service;

import com.google.common.base.Splitter;
import com.google.common.collect.Lists;

import java.util.List;

public class RdsStateFromString implements RdsState {
	private final String systemNumber;
	private final String validStartKey;
	private final String version;

	public RdsStateFromString(String text) {
		List<String> rdsStateInfos = Lists.newArrayList(Splitter.on(',')
				.split(text.substring(0, text.length() - 1).substring(1)));

		if (rdsStateInfos.size() != 3) {
			throw new IllegalArgumentException(
					"Illegal number of RdsState Informations. Should be 3, but was " + rdsStateInfos.size() + " -> "
							+ text);
		}

		String systemNumberString = rdsStateInfos.get(0);
		this.systemNumber = getValueOf(systemNumberString);

		String validStartKeyString = rdsStateInfos.get(1);
		this.validStartKey = getValueOf(validStartKeyString);

		String versionString = rdsStateInfos.get(2);
		this.version = getValueOf(versionString);
	}

	private String getValueOf(String keyValue) {
		List<String> splitted = Lists.newArrayList(Splitter.on(':').split(keyValue));
		if (splitted.size() != 2) {
			throw new IllegalArgumentException(
					"Illegal number of entries of RdsState Information. Should be 2, but was " + splitted.size()
							+ " -> " + keyValue);
		}
		return cleanUp(splitted.get(1));
	}

	private String cleanUp(String string) {
		return string.replace("\"", "");
	}

	@Override
	public String getSystemNumber() {
		return systemNumber;
	}

	@Override
	public boolean isValidStartKey() {
		// Only "true", in any letter case, gives true; any other stored text gives false.
		return Boolean.parseBoolean(validStartKey);
	}

	@Override
	public String getVersion() {
		return version;
	}

	@Override
	public String toString() {
		return "RdsStateFromString [systemNumber=" + systemNumber + ", validStartKey=" + validStartKey + ", version="
				+ version + "]";
	}
}
