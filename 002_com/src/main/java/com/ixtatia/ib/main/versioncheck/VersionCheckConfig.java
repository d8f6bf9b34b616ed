package com.ixtatia.ib.main.versioncheck;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.main.versioncheck.candidate.CheckCandidate;

import java.util.List;

/**
 * Representation of the version-config.xml. For every component/file a
 * CheckCandidate is generated, which is used as a representation of the file.
 */
class VersionCheckConfig {
	private final String minimalIndiaVersion;
	private final String release;
	/**
	 * Held as passed in. cleanup removes entries from this same list, so the list must be
	 * modifiable and the caller sees the removal.
	 */
	private final List<CheckCandidate> checkCandidates;

	public VersionCheckConfig(String minimalIndiaVersion, String release, List<CheckCandidate> checkCandidates) {
		this.minimalIndiaVersion = minimalIndiaVersion;
		this.release = release;
		this.checkCandidates = checkCandidates;
	}

	/**
	 * Getter for the minimal india version.
	 * 
	 * @return the minimal india version.
	 */
	public String getMinimalIndiaVersion() {
		return minimalIndiaVersion;
	}

	/**
	 * Getter for the release.
	 * 
	 * @return the release
	 */
	public String getRelease() {
		return release;
	}

	/**
	 * Getter for check candidates. Check candidates are the de-serialized elements
	 * from version-config.xml.
	 * 
	 * @return a list of check candidates
	 */
	public List<CheckCandidate> getCheckCandidates() {
		return checkCandidates;
	}

	@Override
	public String toString() {
		return "VersionCheckConfig {minimalIndiaVersion='" + minimalIndiaVersion + "', checkCandidates="
				+ checkCandidates + "}";
	}

	/**
	 * Removes all check candidates of file type "xsd".
	 */
	public void cleanup() {
		// Matches are collected first and removed afterwards, because removing while iterating the
		// list can throw ConcurrentModificationException.
		List<CheckCandidate> uninterestingCheckCandidates = Collections.emptyList();
		for (CheckCandidate checkCandidate : this.checkCandidates) {
			if ("xsd".equals(checkCandidate.getFiletype())) {
				uninterestingCheckCandidates.add(checkCandidate);
			}
		}
		this.checkCandidates.removeAll(uninterestingCheckCandidates);
	}
}
