/*
 * Merges the per-entry file size maps into one map of file name to size; when two entries share a
 * name, the later entry's size wins.
 */
package com.ixtatia.ib.vp.common.copymodule;

import com.google.common.collect.Maps;

import java.util.Map;

public final class FwInfos {

	// Utility only class
	private FwInfos() {
	}

	public static Map<String, Long> createFileSizeMap(final Iterable<FwInfo> fwInfosToCopy) {
		final Map<String, Long> map = Maps.newHashMap();
		for (final FwInfo fwInfo : fwInfosToCopy) {
			map.putAll(fwInfo.getFilesizesOfFilesToCopy());
		}
		return map;
	}
}
