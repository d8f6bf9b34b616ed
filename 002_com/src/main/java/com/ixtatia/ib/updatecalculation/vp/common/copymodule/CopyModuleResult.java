package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

import com.ixtatia.ib.common.collection.Collections;

import java.io.File;
import java.util.Collection;

/**
 * Result of the copy module
 *
 */
public class CopyModuleResult {

	private final Collection<FwInfo> existingFwInfos;
	private final Collection<FwInfo> missingFwInfos;
	private final Collection<String> relativeExistingFilePaths;
	private final Collection<File> dtlFiles;

	public CopyModuleResult(final Collection<FwInfo> existingFwInfos, final Collection<FwInfo> missingFwInfos,
			final Collection<String> relativeExistingFilePaths, Collection<File> dtlFiles) {
		// Null inputs become empty collections, so the first three getters never return null.
		// dtlFiles is stored as given and can be null.
		this.existingFwInfos = makeNonNull(existingFwInfos);
		this.missingFwInfos = makeNonNull(missingFwInfos);
		this.relativeExistingFilePaths = makeNonNull(relativeExistingFilePaths);
		this.dtlFiles = dtlFiles;
	}

	/**
	 * Returns the given collection itself, not a copy, so later changes made by the caller stay
	 * visible.
	 */
	private <T> Collection<T> makeNonNull(final Collection<T> nullableList) {
		if (nullableList == null) {
			return Collections.emptyList();
		} else {
			return nullableList;
		}
	}

	/**
	 * @return the FwInfos that have been copied from one of the {@link SearchPaths}
	 */
	public Collection<FwInfo> getExistingFwInfos() {
		return existingFwInfos;
	}

	/**
	 * @return the FwInfos that are missing from the {@link SearchPaths}
	 */
	public Collection<FwInfo> getMissingFwInfos() {
		return missingFwInfos;
	}

	/**
	 * @return a collection with the relative path of all Flashfiles that have been copied
	 */
	public Collection<String> getRelativeExistingFilePaths() {
		return relativeExistingFilePaths;
	}

	@Override
	public String toString() {
		return "CopyModuleResult [existingFwInfos=" + existingFwInfos + ", missingFwInfos=" + missingFwInfos
				+ ", relativeExistingFilePaths=" + relativeExistingFilePaths + ", dtlFiles=" + dtlFiles + "]";
	}

	public Collection<File> getDtlFiles() {
		return dtlFiles;
	}
}
