/*
 * Works out which unresolved firmware entries stay unresolved once ignored latebounds are taken
 * into account. The ignored latebound names of all unresolved entries are gathered in lowercase,
 * and entries resolved in folders that use any of those names are not counted as resolved.
 */
package com.ixtatia.ib.vp.common.copymodule;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Collections;
import java.util.stream.Collectors;

public class FwInfoIgnoredLateboundsFilter {

	private static final IBProtocol logger = IBProtocol.getLogger(FwInfoIgnoredLateboundsFilter.class);

	public FwInfoIgnoredLateboundsFilter() {
	}

	public Collection<FwInfo> filter(final Collection<FwInfo> unresolved, final Collection<FwInfo> resolvedInFolders) {
		final Collection<Flashfile> ignoredLatebounds = unresolved
				.stream()
				.map(FwInfo::getIgnoredLatebounds)
				.flatMap(Collection::stream)
				.collect(Collectors.toSet());

		final Collection<String> lowercaseIgnoredLatebounds = extractLowercaseFilenames(ignoredLatebounds);
		logger.debug("[IGNORED-LATEBOUNDS] lowercaseIgnoredLatebounds: " + lowercaseIgnoredLatebounds);
		final Collection<FwInfo> resolvedInFoldersFiltered = resolvedInFolders.stream()
				.filter(fwInfo -> shouldBeKept(fwInfo, lowercaseIgnoredLatebounds))
				.collect(Collectors.toSet());

		// Set difference by FwInfo equality, which FwInfo does not override, so by identity: with
		// unresolved {A, B} and resolved {B}, B stays unresolved when one of its latebound names
		// is ignored, otherwise only A is returned, in no set order.
		return getStillUnresolved(unresolved, resolvedInFoldersFiltered);
	}

	private Collection<String> extractLowercaseFilenames(final Collection<Flashfile> files) {
		return files.stream()
				.map(Flashfile::getFlashfilenameWithExtension)
				.map(String::toLowerCase)
				.collect(Collectors.toSet());
	}

	private boolean shouldBeKept(final FwInfo fwInfo, final Collection<String> ignoredLateboundNames) {
		final Collection<String> lateboundNames = extractLowercaseFilenames(fwInfo.getLateboundFiles());
		// Kept only when none of its lowercase latebound names is among the ignored names.
		return Collections.disjoint(lateboundNames, ignoredLateboundNames);
	}

	private Collection<FwInfo> getStillUnresolved(final Collection<FwInfo> unresolved,
			final Collection<FwInfo> resolved) {
		return Lists.newArrayList(Sets.difference(Sets.newHashSet(unresolved), Sets.newHashSet(resolved)));
	}

}
