/*
 * Gets a candidate's revision from India instead of the file system. The relative path is turned
 * into a forward-slash URL, the ContainerAtom at that URL is looked up, and IbRevisionsHelper
 * reads the revision under the candidate's India revision path. A missing atom or path gives
 * VersionCheckManager.ERROR_FILE_NOT_FOUND, which is neither null nor empty and so reaches the
 * caller unchanged. Only a null or empty revision is replaced by the Integer.MAX_VALUE string.
 */
package com.ixtatia.ib.main.versioncheck;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.car.IbRevisionsHelper;
import com.ixtatia.ib.india.util.IndiaEdgeCases;
import com.ixtatia.ib.main.versioncheck.candidate.CheckCandidate;
import com.google.common.base.Strings;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class IndiaVersionReader implements VersionReader {
	private static final IBProtocol logger = IBProtocol.getLogger(IndiaVersionReader.class);

	@Override
	public String readVersion(CheckCandidate checkCandidate) throws ControlFlowException {
		String indiaVersion = getVersionFromIndia(checkCandidate);
		if (Strings.isNullOrEmpty(indiaVersion)) {
			logger.warn("No valid version found for: " + checkCandidate + ", will use Integer.MAX_VALUE");
			indiaVersion = String.valueOf(Integer.MAX_VALUE);
		}
		return indiaVersion;
	}

	private String getVersionFromIndia(CheckCandidate checkCandidate) throws ControlFlowException {
		String filePath = getFilePath(checkCandidate);

		// The revision is determined from the container atom at the given path.
		ContainerAtom ca = IndiaEdgeCases.getAtomWithUrl(filePath, ContainerAtom.class);
		String indiaVersion;

		if (ca != null && !checkCandidate.getIndiaRevisionPath().isEmpty()) {
			indiaVersion = IbRevisionsHelper.determineIbRevision(ca, checkCandidate.getIndiaRevisionPath().get());
		} else {
			logger.error("Failed to find/read file at relative path: " + checkCandidate.getRelativePath());
			indiaVersion = VersionCheckManager.ERROR_FILE_NOT_FOUND;
		}
		return indiaVersion;
	}

	private static String getFilePath(CheckCandidate checkCandidate) {
		String filePath = checkCandidate.getRelativePath();

		// Use the forward slash as path separator.
		filePath = filePath.replace('\\', '/');
		return filePath;
	}

}
