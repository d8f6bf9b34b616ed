/*
 * Resolves a diff mode for each segment identifier from authored data. create loads four
 * identifier lists into a single map, one list per mode from MODE_ALL down to MODE_NOTHING, and
 * reads a default mode. getMode returns the mapped mode or that default. When diffing is disabled,
 * no authored data is read: the map is empty and the default is MODE_DISABLED, so every lookup
 * yields -1. Nothing changes after creation.
 */
package com.ixtatia.ib.scn.util;

import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ScnDiffModeProvider {
	
	private final int scnDiffDefaultMode;
	private final Map<String, Integer> vcdIdToDiffModeMap;

	private ScnDiffModeProvider(int scnDiffDefaultMode, Map<String, Integer> vcdIdToDiffModeMap) {
		this.scnDiffDefaultMode = scnDiffDefaultMode;
		this.vcdIdToDiffModeMap = vcdIdToDiffModeMap;
	}
	
	public static ScnDiffModeProvider create(IScnDifferAuthoredData scnDifferAuthoredData, boolean scnDiffEnabled) throws ControlFlowException {
		Map<String, Integer> vcdIdToDiffModeMap = initVcdIdToDiffModeMap(scnDifferAuthoredData, scnDiffEnabled);
		int scnDiffDefaultMode = initScnDiffDefaultMode(scnDifferAuthoredData, scnDiffEnabled);
		return new ScnDiffModeProvider(scnDiffDefaultMode, vcdIdToDiffModeMap);
	}
	
	public int getMode(String segmentIdentifier) {
		int mode;
		// A mapped mode takes precedence. Unlisted identifiers fall back to the default, and when
		// diffing is disabled that covers every identifier.
		if (vcdIdToDiffModeMap.get(segmentIdentifier) != null) {
			mode = vcdIdToDiffModeMap.get(segmentIdentifier);
		} else {
			mode = scnDiffDefaultMode;

		}
		return mode;
	}
	
	private static int initScnDiffDefaultMode(IScnDifferAuthoredData scnDifferAuthoredData, boolean scnDiffEnabled) throws ControlFlowException {
		if (scnDiffEnabled) {
			// The authored default applies to every segment not named in any of the four lists.
			return scnDifferAuthoredData.loadScnDiffFlagShowDeep(); 
		} 				
 
		return ScnDiffMode.MODE_DISABLED;
	}
	
	private static Map<String, Integer> initVcdIdToDiffModeMap(IScnDifferAuthoredData scnDifferAuthoredData, boolean scnDiffEnabled) throws ControlFlowException {
		if (scnDiffEnabled) {
			Map<String, Integer> vcdIdToDiffModeMap = Maps.newHashMap();
			
			// All four lists are loaded before any is written to the map, so any load failure
			// leaves no partially filled provider.
			List<String> vcdDeep3ListShowAll = scnDifferAuthoredData.loadVcdDeepFolder(ScnDiffMode.MODE_ALL); // Expand all view		
			List<String> vcdDeep2ListShowVcdAndFragments = scnDifferAuthoredData.loadVcdDeepFolder(ScnDiffMode.MODE_FRAG_ONLY);	// Expand not fragments	
			List<String> vcdDeep1ListShowVcdOnly = scnDifferAuthoredData.loadVcdDeepFolder(ScnDiffMode.MODE_VCD_ONLY);  // Expand VCD only
			List<String> vcdDeep0ListShowNothing = scnDifferAuthoredData.loadVcdDeepFolder(ScnDiffMode.MODE_NOTHING); // Collapse all
			
			// The puts run from MODE_ALL down to MODE_NOTHING, and a later put overwrites an
			// earlier one. An identifier that appears in both the all list and the nothing list
			// therefore maps to 0.
			addAll(vcdIdToDiffModeMap, vcdDeep3ListShowAll, ScnDiffMode.MODE_ALL);
			addAll(vcdIdToDiffModeMap, vcdDeep2ListShowVcdAndFragments, ScnDiffMode.MODE_FRAG_ONLY);
			addAll(vcdIdToDiffModeMap, vcdDeep1ListShowVcdOnly, ScnDiffMode.MODE_VCD_ONLY);
			addAll(vcdIdToDiffModeMap, vcdDeep0ListShowNothing, ScnDiffMode.MODE_NOTHING);
			return vcdIdToDiffModeMap;		
		} 
		return Collections.emptyMap();		
	}
	
	private static void addAll(Map<String, Integer> map, List<String> identifiers, int mode) {
		for (String identifier: identifiers) {
			map.put(identifier, mode);
		}
	}

	
}
