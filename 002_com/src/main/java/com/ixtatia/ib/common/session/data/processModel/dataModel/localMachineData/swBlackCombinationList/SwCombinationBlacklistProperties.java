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
			// Matching is by substring, so any key containing either text is selected. The order
			// of the result follows the map's iteration order.
			if (entryKey.contains(specificKey) || entryKey.contains(genericKey)) {
				list.add(entry.getValue());
			}
		}
		return list;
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
