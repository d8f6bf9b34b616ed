/*
 * Checks which firmware infos already have their flash files in the FBV directory, and provides
 * lookups for existing main, latebound and delta files. Each firmware info maps to a directory
 * under the FBV root, named by its software ID or, failing that, by the SNR directory from
 * FbvUtil. A file counts as present when it exists and, if a SHA-256 is known, its content hash
 * matches. The presence checks also set the matching file as the flashfile's source file. For
 * complete entries, the metadata file in that directory is created or updated with the current
 * time.
 */
package com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy;

import com.ixtatia.ib.common.io.SHA256StreamingChecksum;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.model.FileIdentifier;
import com.ixtatia.ib.flash.util.FbvUtil;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.Flashfile;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FlashfileExtension;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FwInfo;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.clean.MetadataType;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.exception.MetadataTypeException;
import com.google.common.collect.Lists;

import de.schlichtherle.truezip.file.TFile;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.TrueFileFilter;

class Fbv {
	
	private final static IBProtocol logger = IBProtocol.getLogger(Fbv.class);
	
	private final File fbvDirectory;
	
	Fbv(final File fbvDirectory) {
		this.fbvDirectory = fbvDirectory;
	}
	
	/**
	 * Splits the input. Fully present entries are returned, and all others have their source files
	 * reset, which undoes any source files set during the check.
	 */
	public List<FwInfo> searchForExistingFwInfos(final Iterable<FwInfo> fwInfosToResolve) {
		final List<FwInfo> presentInFbv = Lists.newArrayList();
		for (final FwInfo fwInfo : fwInfosToResolve) {
			if (isAlreadyPresentInFbv(fwInfo)) {
				presentInFbv.add(fwInfo);
			} else {
				fwInfo.resetSourcefiles(); // Not present in FBV -> then source files should be removed
			}
		}
		return presentInFbv;
	}
	
	private boolean isAlreadyPresentInFbv(final FwInfo fwInfo) {
		boolean isPresentInFbv = false;
		
		try {
			// Only a complete entry counts as present. For an incomplete entry, the main file is
			// checked and hashed again to tell a missing latebound from a missing main file, which
			// only affects logging. A failing metadata update also leaves the entry as not
			// present.
			if (everythingExists(fwInfo)) {
				MetadataType.createOrUpdateFile(getExpectedFlashwareRootDirectory(fwInfo), new Date().getTime());
				isPresentInFbv = true;
				
			} else if (onlyLateboundsAreMissing(fwInfo)) {
				logger.info("Found FwInfo in FBV but at least one latebound is missing. We will copy a complete FwInfo object later. Incomplete FwInfo: " + fwInfo);
			}
		} catch (final MetadataTypeException e) {
			logger.warn(String.format(
					"FwInfo object found but there is not metadata file--> ignoring existing FwInfo, it should be copied again with a metadata file. FwInfo: %s",
					fwInfo), e);
		}
		return isPresentInFbv;
	}
	
	private boolean mainFlashfileExists(final FwInfo fwInfo) {
		final FileIdentifier mainFlashfileIdentifier = getMainFlashfile(fwInfo);
		// The name comes from the file identifier. Without an expected hash, existence alone is
		// enough.
		final File mainFlashfile = new File(getExpectedFlashwareRootDirectory(fwInfo), mainFlashfileIdentifier.getNameWithExtension());
		if (mainFlashfile.exists()) {
			if (mainFlashfileIdentifier.getSha256() != null) {
				final boolean identical = compareHashes(mainFlashfile, mainFlashfileIdentifier.getSha256());
				if (!identical) {
					return false;
				}
			}
			// Set source file to found main Flashfile
			fwInfo.getMainFlashfile().setSourcefile(new TFile(mainFlashfile));
			return true;
		}
		return false;
	}
	
	private static boolean compareHashes(final File mainFlashfile, final String expectedSha256) {
		try {
			final String calculatedSha256 = SHA256StreamingChecksum.calculate(mainFlashfile);
			// Hex case is ignored. A missing algorithm or a read error counts as a mismatch, so
			// the file is treated as absent.
			return calculatedSha256.equalsIgnoreCase(expectedSha256);
		} catch (NoSuchAlgorithmException | IOException e) {
			logger.error("Error calculating SHA-256 hash for file: " + mainFlashfile, e);
			return false;
		}
	}
	
	private boolean onlyLateboundsAreMissing(final FwInfo fwInfo) {
		if (mainFlashfileExists(fwInfo) && !allLateboundsExist(fwInfo)) {
			return true;
		}
		return false;
	}
	
	private boolean everythingExists(final FwInfo fwInfo) {
		if (mainFlashfileExists(fwInfo) && allLateboundsExist(fwInfo)) {
			return true;
		}
		return false;
	}
	
	private FileIdentifier getMainFlashfile(final FwInfo fwInfo) {
		return fwInfo.getMainFlashfile().getFileIdentifier();
	}
	
	private File getExpectedFlashwareRootDirectory(final FwInfo fwInfo) {
		final String snrSubpath = FbvUtil.getSnrDirectory(fwInfo.getSnr());
		final String subpath = fwInfo.getSoftwareId().orElse(snrSubpath);
		
		return new File(fbvDirectory, subpath);
	}
	
	private boolean allLateboundsExist(final FwInfo fwInfo) {
		// Stops at the first missing or mismatching latebound, and earlier latebounds keep the
		// source file already set on them. An entry without latebounds passes.
		for (final Flashfile latebound : fwInfo.getLateboundFiles()) {
			// Each latebound resolves its own directory relative to the entry's root directory.
			final File lateboundDirectory = latebound.getLateboundDir(getExpectedFlashwareRootDirectory(fwInfo));
			final String lateboundName = latebound.getFlashfilenameWithExtension();
			final String hash = latebound.getFileIdentifier().getSha256();
			
			final File lateboundFile = new File(lateboundDirectory, lateboundName);
			if (!lateboundFile.exists()) {
				return false;
			}
			if (hash != null) {
				if (compareHashes(lateboundFile, hash)) {
					latebound.setSourcefile(new TFile(lateboundFile));
					continue;
				}
				return false;
			}
			// If hash not present just check for filename existence
			latebound.setSourcefile(new TFile(lateboundFile));
		}
		return true;
	}
	
	/**
	 * Unlike allLateboundsExist, this checks existence only, with no hash comparison, and sets no
	 * source files.
	 */
	public Collection<File> getExistingLateboundFiles(final FwInfo fwInfo) {
		final Collection<File> ret = Lists.newArrayList();
		for (final Flashfile latebound : fwInfo.getLateboundFiles()) {
			final File lateboundDirectory = latebound.getLateboundDir(getExpectedFlashwareRootDirectory(fwInfo));
			final String lateboundName = latebound.getFlashfilenameWithExtension();
			final File lateboundFile = new File(lateboundDirectory, lateboundName);
			if (lateboundFile.exists()) {
				ret.add(lateboundFile);
			}
		}
		
		return ret;
	}
	
	/**
	 * Applies the same test as mainFlashfileExists, but returns the file instead of setting it as
	 * the source file.
	 */
	public Optional<File> getExistingMainFlashfile(final FwInfo fwInfo) {
		final FileIdentifier fileIdentifier = getMainFlashfile(fwInfo);
		final File mainFlashfileDirectory = getExpectedFlashwareRootDirectory(fwInfo);
		final File mainFlashfile = new File(mainFlashfileDirectory, fileIdentifier.getNameWithExtension());
		Optional<File> ret = Optional.empty();
		
		if (mainFlashfile.exists()) {
			if (fileIdentifier.getSha256() != null) {
				if (compareHashes(mainFlashfile, fileIdentifier.getSha256())) {
					ret = Optional.of(mainFlashfile);
				}
			} else {
				ret = Optional.of(mainFlashfile);
			}
		}
		return ret;
	}
	
	public Collection<File> getExistingDeltaFiles(final FwInfo fwInfo) {
		final String snr = fwInfo.getSnr();
		final FlashfileExtension extension = fwInfo.getExtension();
		// Searches the whole FBV tree, since TrueFileFilter lets every subdirectory be entered.
		// The file test accepts names that start with the SNR followed by an underscore and end
		// with the entry's extension, both compared in lower case. For example, SNR ab12 with
		// extension text bin matches AB12_x.BIN.
		return FileUtils.listFiles(fbvDirectory, new IOFileFilter() {
			
			@Override
			public boolean accept(final File file) {
				final String name = file.getName();
				final String lowerCaseName = name.toLowerCase();
				final String lowerCaseSnr = snr.toLowerCase();
				final boolean startsWith = lowerCaseName.startsWith(lowerCaseSnr + "_");
				final boolean endsWith = lowerCaseName.endsWith(extension.getFileExtension().toLowerCase());
				if (startsWith && endsWith) {
					return true;
				}
				
				return false;
			}
			
			@Override
			public boolean accept(final File dir, final String name) {
				final String lowerCase = name.toLowerCase();
				if (lowerCase.startsWith(snr.toLowerCase()) && lowerCase.endsWith(extension.getFileExtension().toLowerCase())) {
					return true;
				}
				
				return false;
			}
		}, TrueFileFilter.INSTANCE);
	}
	
}
