package com.ixtatia.ib.vp.copymodule.copy;

import com.ixtatia.ib.common.collection.Collections;

import java.util.Collection;

/**
 * Result of the results after a copy operation.
 * 
 */
public class CopyModuleResult {

	private final Collection<FwInfo> existingFwInfos;
	private final Collection<FwInfo> missingFwInfos;
	private final Collection<String> relativeExistingFilePaths;

	/**
	 * Result of the results after a copy operation.
	 * 
	 * @param existingFwInfos
	 *            a list of fwinfo which were copied successfully. The list will
	 *            be empty if null is passed
	 * @param missingFwInfos
	 *            a list of fwinfo which are not copied. The list will
	 *            be empty if null is passed
	 * @param relativeExistingFilePaths
	 *            existing files in the file system
	 */
	public CopyModuleResult(Collection<FwInfo> existingFwInfos,
			Collection<FwInfo> missingFwInfos,
			Collection<String> relativeExistingFilePaths) {
		// Null arguments become empty collections, so getters never return null.
		this.existingFwInfos = makeNonNull(existingFwInfos);
		this.missingFwInfos = makeNonNull(missingFwInfos);
		
		// Non-null collections are stored as given, not copied. Getters return the same instances,
		// so later changes by the caller show up here.
		this.relativeExistingFilePaths = makeNonNull(relativeExistingFilePaths);
	}
	
	private <T> Collection<T> makeNonNull(Collection<T> nullableList){
		if(nullableList == null){
			return Collections.emptyList();
		} else {
			return nullableList;
		}
	}


	public Collection<FwInfo> getExistingFwInfos() {
		return existingFwInfos;
	}

	public Collection<FwInfo> getMissingFwInfos() {
		return missingFwInfos;
	}

	public Collection<String> getRelativeExistingFilePaths() {
		return relativeExistingFilePaths;
	}

	@Override
	public String toString() {
		return "CopyModuleResult [existingFwInfos=" + existingFwInfos
				+ ", missingFwInfos=" + missingFwInfos
				+ ", relativeExistingFilePaths=" + relativeExistingFilePaths
				+ "]";
	}

	
}
