/*
 * Builds the file-system paths under which a flashware's flash files are searched. A flashware
 * with a software ID is placed under a folder named by that ID; otherwise the main part of its
 * part number is split by SnrParts into three nested folders. An optional subfolder name is
 * appended after the ID, or placed before the part-number folders, and all joining uses
 * File.separator with null pieces skipped.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.serviceclient.UpdateSwCalculationServiceClientProxy;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.SnrParts;
import com.google.common.base.Joiner;

import java.io.File;
import java.util.Optional;

public final class FbvUtil {


	private static final IBProtocol logger = IBProtocol.getLogger(FbvUtil.class);


	private FbvUtil() {}


	/**
	 * Same as the two-argument form with no subfolder name, so only the ID folder or the
	 * part-number folders remain.
	 */
	public static String getRelativeFbvSubDirectory(final IFlashWare flashWareToLink) {
		return getRelativeFbvSubDirectory(null, flashWareToLink);
	}


	public static String getRelativeFbvSubDirectory(final String fbvIbSubdirName, final IFlashWare flashWareToLink) {
		final Optional<String> optSoftwareId = flashWareToLink.getSoftwareId();
		final String relativeFbvSubDirectory;
		// Example with "/" as the separator: ID "A1" and subfolder "ib" give "A1/ib"; without an
		// ID and with "ib", the result is "ib/" followed by the three SnrParts folders.
		if (optSoftwareId.isPresent()) {
			final String softwareId = optSoftwareId.get();
			relativeFbvSubDirectory = getRelativeFbvSubDirectoryForSwId(fbvIbSubdirName, softwareId);
			logger.debug(String.format("Found Software ID for flashware. Using Software ID as root folder for searching flashfiles. Folder=%s / Flashware=%s",
					relativeFbvSubDirectory, flashWareToLink));
		} else {
			final String mainPart = flashWareToLink.getPartnumber().getMainPart();
			relativeFbvSubDirectory = getRelativeFbvSubDirectoryForPartNumber(fbvIbSubdirName, mainPart);
			logger.debug(String.format("Using partnumber subfolders as root folder for searching flashfiles. Folder=%s / Flashware=%s",
					relativeFbvSubDirectory, flashWareToLink));
		}
		return relativeFbvSubDirectory;
	}


	public static String getAbsoluteFbvDirectory(final IFlashWare flashWare) {
		final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient = new UpdateSwCalculationServiceClientProxy()
				.getupdateSwCalculationServiceClient();
		// The root path comes from the update-calculation service and is joined with the relative
		// path, which is built without a subfolder name; a null root would be skipped, leaving
		// only the relative path.
		final String fbvRootpath = updateSwCalculationServiceClient.getIbFbvPath();
		final String relativePath = FbvUtil.getRelativeFbvSubDirectory(flashWare);
		final String absolutePath = joinPathsTogehther(fbvRootpath, relativePath);
		return absolutePath;
	}


	/**
	 * Guava's Joiner without skipNulls throws NullPointerException if any of the three parts is
	 * null.
	 */
	public static String getSnrDirectory(final String snr) {
		final SnrParts snrParts = SnrParts.create(snr);
		final String snrSubpath = Joiner.on(File.separator).join(
				snrParts.getPart1(),
				snrParts.getPart2(),
				snrParts.getPart3());
		return snrSubpath;
	}


	private static String getRelativeFbvSubDirectoryForSwId(final String fbvIbSubdirName, final String softwareId) {
		final String relativePath = joinPathsTogehther(softwareId, fbvIbSubdirName);
		logger.debug("Returning relativePath: " + relativePath);
		return relativePath;
	}


	private static String getRelativeFbvSubDirectoryForPartNumber(final String fbvIbSubdirName, final String partNumber) {
		final String relativePath = joinPathsTogehther(fbvIbSubdirName, getSnrDirectory(partNumber));
		logger.debug("Returning relativePath: " + relativePath);
		return relativePath;
	}


	private static String joinPathsTogehther(final String path1, final String path2) {
		// skipNulls drops a null piece entirely, so joining "A1" with null gives "A1" with no
		// trailing separator.
		return Joiner.on(File.separator).skipNulls().join(path1, path2);
	}

}
