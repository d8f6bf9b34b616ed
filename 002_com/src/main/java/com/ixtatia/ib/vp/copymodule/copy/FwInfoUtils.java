/*
 * Selects FwInfo objects by diogenes name, ignoring case, either to clear their latebound files or
 * to collect those files.
 */
package com.ixtatia.ib.vp.copymodule.copy;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.stream.Collectors;

public class FwInfoUtils {

	private static final IBProtocol logger = IBProtocol.getLogger(FwInfoUtils.class);

	public static void removeLateboundsFromFwInfos(Collection<FwInfo> fwInfos,
			Collection<String> removeLateboundsInFwInfosWithTheseDiogenesNames) {

		// Blank names are dropped and the rest are lower-cased into a set, which is matched
		// against each FwInfo's lower-case name.
		Collection<String> lowercaseDiogenesNames = removeLateboundsInFwInfosWithTheseDiogenesNames.stream()
				.filter(str -> !str.isBlank())
				.map(str -> str.toLowerCase())
				.collect(Collectors.toSet());

		// Matching FwInfos get an empty latebound list; all others are unchanged.
		fwInfos.stream()
				.filter(fwi -> lowercaseDiogenesNames.contains(fwi.getLowercaseDiogenesName()))
				.forEach(FwInfo::removeLatebounds);
	}

	/**
	 * Unlike the method above, this one leaves the FwInfos untouched and only gathers their
	 * latebound Flashfile objects.
	 */
	public static Collection<Flashfile> getIgnoredLateboundNames(Collection<FwInfo> fwInfos,
			Collection<String> ignoreLateboundsForTheseDiogenesNames) {

		Collection<String> lowercaseDiogenesNames = ignoreLateboundsForTheseDiogenesNames.stream()
				.filter(str -> !str.isBlank())
				.map(str -> str.toLowerCase())
				.collect(Collectors.toSet());

		// A hash set, so a latebound present in several matching FwInfos appears once, judged by
		// Flashfile equality.
		Collection<Flashfile> lateboundFiles = Sets.newHashSet();
		fwInfos.stream()
				.filter(fwi -> lowercaseDiogenesNames.contains(fwi.getLowercaseDiogenesName()))
				.forEach(fwi -> lateboundFiles.addAll(fwi.getLateboundFiles()));

		return lateboundFiles;
	}

}
