package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * Utility for {@link FwInfo}.
 * 
 */
public final class FwInfos {

	private FwInfos() {
	}

	/** Gets a mapping from a filename to a filesize from all {@link FwInfo} objects */
	public static Map<String, Long> createFileSizeMap(Iterable<FwInfo> fwInfosToCopy) {
		Map<String, Long> map = Maps.newHashMap();
		for (FwInfo fwInfo : fwInfosToCopy) {
			// When two FwInfos share a file name, the size from the later FwInfo wins.
			map.putAll(fwInfo.getFilesizesOfFilesToCopy());
		}
		return map;
	}

}
