/*
 * Picks the firmware entries, and their latebound files, whose latebounds are to be ignored: all
 * of them when the override is set, otherwise those whose name appears in a given list.
 */
package com.ixtatia.ib.vp.common.copymodule;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.stream.Collectors;

public enum FwInfoUtils {
	; // no instances, static helpers only

	private static final IBProtocol logger;

	static {
		logger = IBProtocol.getLogger(FwInfoUtils.class);
	}

	public static Collection<Flashfile> getIgnoredLatebounds(
			final Collection<FwInfo> fwInfos,
			final Collection<String> ignoreLateboundsForTheseDiogenesNames,
			final boolean downloadLateboundsToRdsOverride) {
		// With the override, every latebound file of every entry is returned and the name list is
		// not read.
		if (downloadLateboundsToRdsOverride) {
			logger.info("[COPYMODULE-TACTIC] downloadLateboundsToRdsOverride=" + downloadLateboundsToRdsOverride);
			final Collection<Flashfile> lateboundFiles = Sets.newHashSet();
			fwInfos.stream()
					.forEach(fwi -> lateboundFiles.addAll(fwi.getLateboundFiles()));
			return lateboundFiles;
		}
		// Names are compared case-insensitively and blank names are dropped, so no entry can match
		// through a blank name.
		final Collection<String> lowercaseDiogenesNames = ignoreLateboundsForTheseDiogenesNames.stream()
				.filter(str -> !str.isBlank())
				.map(String::toLowerCase)
				.collect(Collectors.toSet());

		// A hash set removes latebound files that are equal by extension and identifier, even
		// across entries.
		final Collection<Flashfile> lateboundFiles = Sets.newHashSet();
		fwInfos.stream()
				.filter(fwi -> lowercaseDiogenesNames.contains(fwi.getDiogenesNameLowercase()))
				.forEach(fwi -> lateboundFiles.addAll(fwi.getLateboundFiles()));
		return lateboundFiles;
	}

	public static Collection<FwInfo> getAllFwInfosWithIgnoredLatebounds(
			final Collection<FwInfo> missingFwInfos,
			final Collection<String> ignoreLateboundsForTheseDiogenesNames,
			final boolean downloadLateboundsToRdsOverride) {
		if (downloadLateboundsToRdsOverride) {
			logger.info("[COPYMODULE-TACTIC] downloadLateboundsToRdsOverride=" + downloadLateboundsToRdsOverride);
			// All missing entries are returned as a set, deduplicated by identity because FwInfo
			// does not override equals.
			return missingFwInfos.stream().collect(Collectors.toSet());
		}
		final Collection<String> lowercaseDiogenesNames = ignoreLateboundsForTheseDiogenesNames.stream()
				.filter(str -> !str.isBlank())
				.map(String::toLowerCase)
				.collect(Collectors.toSet());
		return missingFwInfos.stream()
				.filter(fwi -> lowercaseDiogenesNames.contains(fwi.getDiogenesNameLowercase()))
				.collect(Collectors.toSet());
	}

}
