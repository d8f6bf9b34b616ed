package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

import java.util.Collection;
import java.util.stream.Collectors;

/**
 * Helper for {@link FwInfo}.
 * 
 */
public enum FwInfoUtils {

	/**
	 * An enum with no constants cannot be instantiated and serves only as a holder for static
	 * helpers.
	 */
	;

	/**
	 * Filter every {@link FwInfo} object that contain at least one flashfile with RDS as target.
	 * 
	 * @param missingFwInfos the fw info collection to search
	 * @return set containing all FwInfos that have RDS file as download target
	 */
	public static Collection<FwInfo> getAllFwInfosThatContainFilesWithRdsAsTarget(Collection<FwInfo> missingFwInfos) {
		return missingFwInfos.stream()
		        .filter(fwi -> DownloadTarget.containsRdsAsTarget(fwi.getDownloadTargetConfiguration()))
		        .collect(Collectors.toSet());
	}

	/**
	 * Filter all Flashfile objects that should be downloaded from RDS.
	 * 
	 * @param missingFwInfos fw info objects to search
	 * @return set with all flashfiles that should be downloaded from RDS
	 */
	public static Collection<Flashfile> getFilesForRdsDownload(Collection<FwInfo> missingFwInfos) {
		return missingFwInfos.stream()
		        .flatMap(fwi -> fwi.getFlashAndLateboundFiles().stream())
		        .filter(flashfile -> flashfile.isIgnoredForFbvDownload())
		        .collect(Collectors.toSet());
	}

	/**
	 * Mark all flashfiles on this one FwInfo that are part of the download target configuration.
	 * 
	 * @param fwInfo to mark
	 */
	public static void markFlashfilesAccordingToDownloadTargetConfiguration(FwInfo fwInfo) {
		// A null configuration makes this switch throw NullPointerException.
		switch (fwInfo.getDownloadTargetConfiguration()) {
		case ALL_FBV:
			fwInfo.getMainFlashfile().removeIgnoreForFbvDownload();
			fwInfo.getLateboundFiles().forEach(Flashfile::removeIgnoreForFbvDownload);
			break;
		case ALL_RDS:
			// Unlike FLASHFILE_FBV_LATEBOUND_RDS, the main flashfile is marked here too.
			fwInfo.getFlashAndLateboundFiles().forEach(Flashfile::setIgnoreForFbvDownload);
			break;
		case FLASHFILE_FBV_LATEBOUND_RDS:
			fwInfo.getMainFlashfile().removeIgnoreForFbvDownload();
			fwInfo.getLateboundFiles().forEach(Flashfile::setIgnoreForFbvDownload);
			break;
		default:
			throw new IllegalArgumentException("Unexpected value: " + fwInfo.getDownloadTargetConfiguration());
		}
	}

}
