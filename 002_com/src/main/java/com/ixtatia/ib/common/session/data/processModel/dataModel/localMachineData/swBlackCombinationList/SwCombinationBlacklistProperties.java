package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.swBlackCombinationList;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;

public class SwCombinationBlacklistProperties {
	private final Map<String, SwBlackListData> mapSwBlackListData;
	private final Map<String, String> defectAndIgnoredEntries;
	private final String fileName;

	/**
	 * @param mapSwBlackListData All valid entries read from properties file
	 * @param defectEntries      Invalid entries read from properties file
	 * @param blackListFileName  Filename of properties file
	 */
	SwCombinationBlacklistProperties(Map<String, SwBlackListData> mapSwBlackListData,
			Map<String, String> defectEntries, String blackListFileName) {
		this.mapSwBlackListData = mapSwBlackListData;
		this.defectAndIgnoredEntries = defectEntries;
		this.fileName = blackListFileName;
	}

	/**
	 * @param diogenesName
	 * @param model
	 * @return SwBlackListData List
	 */
	List<SwBlackListData> getDataFor(String diogenesName, String model) {
		List<SwBlackListData> list = Lists.newArrayList();
		// For diogenesName X and model M this gives the keys "X.M" and "X.*".
		String specificKey = diogenesName + "." + model;
		String genericKey = diogenesName + ".*";
		for (Map.Entry<String, SwBlackListData> entry : mapSwBlackListData.entrySet()) {
			String entryKey = entry.getKey();
			// Matching is by whole dot-separated parts, so any key containing either text bounded
			// by dots or key ends is selected. The order
			// of the result follows the map's iteration order.
			if (containsParts(entryKey, specificKey) || containsParts(entryKey, genericKey)) {
				list.add(entry.getValue());
			}
		}
		return list;
	}

	private static boolean containsParts(String key, String part) {
		int idx = key.indexOf(part);
		while (idx >= 0) {
			int end = idx + part.length();
			boolean startOk = idx == 0 || key.charAt(idx - 1) == '.';
			boolean endOk = end == key.length() || key.charAt(end) == '.';
			if (startOk && endOk) {
				return true;
			}
			idx = key.indexOf(part, idx + 1);
		}
		return false;
	}

	public Map<String, String> getDefectAndIgnoredEntries() {
		return defectAndIgnoredEntries;
	}

	public String getFileName() {
		return fileName;
	}

	@Override
	public String toString() {
		return String.format(
				"SwCombinationBlacklistProperties [mapSwBlackListData=%s, defectAndIgnoredEntries=%s, fileName=%s]",
				mapSwBlackListData, defectAndIgnoredEntries, fileName);
	}

}
