package com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy;

import com.ixtatia.flashtactic.common.io.DirectoryFileFilter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.abort.IIbAbortSupporter;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareDescBuilder;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareDescription;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.CopyModuleException;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.DeltaData;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.Flashfile;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FwInfo;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.ValidFlashfileExtensionCheckerForResolvers;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import de.schlichtherle.truezip.file.TFile;
import de.schlichtherle.truezip.file.TVFS;
import de.schlichtherle.truezip.fs.FsSyncException;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOCase;
import org.apache.commons.io.filefilter.RegexFileFilter;

/**
 * Resolves source files for FwInfos by searching flashfiles inside the zip archives found below
 * the search paths. Each archive is opened as a TrueZIP TFile and browsed like a directory.
 */
@SuppressWarnings({ "squid:S1219", "squid:S1488", "squid:S00117" })
public final class ZipFwInfoResolver {

	private static final IBProtocol logger = IBProtocol.getLogger(ZipFwInfoResolver.class);

	private final Collection<File> searchPaths;

	private final IIbAbortSupporter ibAbortSupporter;

	private final FlashWareDescBuilder fwdb;

	public ZipFwInfoResolver(final Collection<File> searchPaths, final IIbAbortSupporter ibAbortSupporter, final FlashWareDescBuilder fwdb) {
		// A null collection is treated as empty, so resolveSourceFiles then returns an empty list
		// instead of failing.
		this.searchPaths = Objects.requireNonNullElse(searchPaths, Collections.emptyList());
		this.ibAbortSupporter = ibAbortSupporter;
		this.fwdb = fwdb;
	}

	/**
	 * This method is used to resolve all FWInfo sources in ZIPs.
	 * All accessible zips (all files with the suffix .zip) are collected from searchPaths and sorted with
	 * {@link ZipComparator}. The zips are then searched according to the given {@link ZipSearchStrategy}.
	 *
	 * @param missingFwInfos
	 * @param zipSearchStrategy
	 *
	 * @return the resolved FWInfos
	 * @throws CopyModuleException
	 * @throws ControlFlowException
	 */
	public List<FwInfo> resolveSourceFiles(Collection<FwInfo> missingFwInfos, ZipSearchStrategy zipSearchStrategy) throws CopyModuleException, ControlFlowException {

		// Every early exit returns a new mutable empty list, never null.
		if (missingFwInfos == null || missingFwInfos.isEmpty()) {
			return Lists.newArrayList();
		}

		if (searchPaths.isEmpty()) {
			return Lists.newArrayList();
		}

		final List<File> sortedZipFiles = getSortedZipFiles(searchPaths);
		if (sortedZipFiles.isEmpty()) {
			return Lists.newArrayList();
		}

		// The extension checker keeps static state. Resetting before the search keeps counts from
		// earlier runs out of this log, and the second reset leaves nothing for the next caller.
		// If the search throws, the log and the second reset are skipped, and the first reset of
		// the next run covers that.
		ValidFlashfileExtensionCheckerForResolvers.reset();
		final List<FwInfo> resolvedSourceFiles = resolveSourceFiles(missingFwInfos, zipSearchStrategy, sortedZipFiles);
		ValidFlashfileExtensionCheckerForResolvers.log();
		ValidFlashfileExtensionCheckerForResolvers.reset();
		return resolvedSourceFiles;
	}

	private List<FwInfo> resolveSourceFiles(Collection<FwInfo> missingFwInfos, ZipSearchStrategy zipSearchStrategy, Iterable<File> sortedZipFiles) throws CopyModuleException, ControlFlowException {

		final List<FwInfo> resolved = Lists.newArrayList();

		// A null strategy makes this switch throw a NullPointerException before any case is
		// reached.
		switch (zipSearchStrategy) {
		case ITERATE_OVER_ZIP_FIRST:
			logger.debug("Iterate over all FWInfos for each Zip -> All FWInfo Members must be together in 1 zip. Zip files: " + sortedZipFiles);
			iterateOverZipsFirstForSearch(missingFwInfos, resolved, sortedZipFiles);
			break;
		case ITERATE_OVER_FWINFO_FIRST:
			logger.debug("Iterate over all Zips for each FWInfo -> FWInfo Members can be in different zips. Zip files: " + sortedZipFiles);
			iterateOverFwInfosFirstForSearch(missingFwInfos, resolved, sortedZipFiles);
			break;
		default:
			throw new IllegalStateException("Unknown ZipSearchStrategy.");
		}
		return resolved;
	}

	// Each FwInfo walks the zips in sorted order until all its flashfiles are resolved, so its
	// members may come from different zips. The caller's collection is not modified here.
	private void iterateOverFwInfosFirstForSearch(final Iterable<FwInfo> missingFwInfos, final Collection<FwInfo> resolved, final Iterable<File> sortedZipFiles) throws CopyModuleException, ControlFlowException {

		for (final FwInfo fwInfo : missingFwInfos) {
			ibAbortSupporter.throwAbortExceptionIfNecessary(this, "aborted iterateOverFwInfosFirstForSearch()");
			resolveMissingPaths(sortedZipFiles, fwInfo);
			fwInfo.handleFwInfo(resolved);
		}
	}

	// The caller's collection must be mutable and shrinks. After each zip, every FwInfo that
	// handleFwInfo reported ready is removed, so later zips search only the remaining ones.
	private void iterateOverZipsFirstForSearch(final Collection<FwInfo> missingFwInfos, final Collection<FwInfo> resolved, final Iterable<File> sortedZipFiles) throws CopyModuleException, ControlFlowException {

		for (final File zipFile : sortedZipFiles) {
			ibAbortSupporter.throwAbortExceptionIfNecessary(this, "aborted iterateOverZipsFirstForSearch() - zipFile");

			// once all missing FwInfos have been found, there is nothing left to search for
			if (missingFwInfos.isEmpty()) {
				break;
			}

			logger.debug(String.format("Searching in %s", zipFile));
			// removing from missingFwInfos while iterating over it would throw a ConcurrentModificationException, so collect and remove later
			final List<FwInfo> found = Lists.newArrayList();
			for (final FwInfo fwInfo : missingFwInfos) {

				ibAbortSupporter.throwAbortExceptionIfNecessary(this, "aborted iterateOverZipsFirstForSearch() - seraching ");

				logger.debug(String.format("Search for FwInfo %s", fwInfo.getMainFlashfile().getFlashfilenameWithExtension()));
				// A new TFile is created for each FwInfo and unmounted after it, so the archive is
				// mounted again for the next FwInfo. If processDirectory or handleFwInfo throws,
				// the unmount is skipped.
				final TFile tfile = new TFile(zipFile);
				processDirectory(tfile, fwInfo);

				final boolean ready = fwInfo.handleFwInfo(resolved);
				if (ready) {
					logger.debug("Found " + new FwInfoToFilenamesFunction().apply(fwInfo));
					found.add(fwInfo);
				}

				umountTFile(tfile);
			} // end of for each FWInfo

			missingFwInfos.removeAll(found);
		} // end for each zipFile
	}

	private List<File> getSortedZipFiles(final Iterable<File> searchPaths) throws ControlFlowException {
		// The regex must match the whole file name, ignoring case, so "a.ZIP" is accepted and
		// "a.zip.part" is not.
		final RegexFileFilter filter = new RegexFileFilter(".*\\.zip", IOCase.INSENSITIVE);
		final DirectoryFileFilter dirFilter = new DirectoryFileFilter(true);

		// collect all zips
		List<File> zipFiles = Lists.newArrayList();
		for (final File searchPath : searchPaths) {

			// check if user wants to abort on every main loop of the search for zips
			ibAbortSupporter.throwAbortExceptionIfNecessary(this, "aborted getSortedZipFiles()");

			// A search path that cannot be listed is logged and skipped, and the remaining paths
			// are still searched.
			try {
				final Collection<File> zips = FileUtils.listFiles(searchPath, filter, dirFilter);
				zipFiles.addAll(Lists.newArrayList(zips));
			} catch (RuntimeException e) {
				logger.warn("Could not list zip files in folder: " + searchPath, e);
			}
		}

		// sort zips using ZipComparator
		zipFiles.sort(new ZipComparator());

		return zipFiles;
	}

	// Matches accumulate across zips. A file set from an earlier zip stays set unless a later zip
	// holds a file with the same name, which then replaces it. The search stops at the first zip
	// after which areAllFlashfilesResolved is true.
	private void resolveMissingPaths(final Iterable<File> zipFiles, final FwInfo fwInfo) throws ControlFlowException {

		// iterate over all zips (in sorted order)
		for (final File zipFile : zipFiles) {

			final TFile tfile = new TFile(zipFile);

			// search all sources for fwInfo
			processDirectory(tfile, fwInfo);

			// if fwInfo is ready -> stop search for this fwInfo here
			if (fwInfo.areAllFlashfilesResolved()) {

				// check if user wants to abort
				ibAbortSupporter.throwAbortExceptionIfNecessary(this, "aborted resolveMissingPaths()");

				logger.debug(String.format("Found %s in %s", fwInfo, zipFile));
				break;
			}

			// well, not able to find something in the zip
			logger.debug(String.format("Could not find all sources for %s in %s", fwInfo, zipFile));

			umountTFile(tfile);
		}
	}

	private void umountTFile(final TFile tfile) {
		try {
			TVFS.umount(tfile);
		} catch (FsSyncException e) {
			logger.warn(tfile + " could not be unmounted. This could be a problem later (e.g.: half downloaded files, that got opened/cached by TrueVFS and later resumed.", e);
		}
	}

	/** Uses the given TFile to get all files.
	 *
	 * @param dir
	 * @param fwInfo
	 * @throws ControlFlowException
	 */
	private void processDirectory(TFile dir, FwInfo fwInfo) throws ControlFlowException {

		if (dir == null) {
			logger.warn("dir was null");
			return;
		}

		// TFile.listFiles returns null when the path is not a directory or archive, or cannot be
		// read. This is treated as having no content.
		final TFile[] processDirectoryContent = dir.listFiles();

		if (processDirectoryContent == null) {
			logger.warn("listedFiles was null");
			return;
		}

		processDirectory(processDirectoryContent, fwInfo);
	}

	/** Uses the given TFile[] to find the searched Latebounds/mainFlashfile and adds them to the fwInfo.
	 *
	 * @param listedFiles
	 * @param fwInfo
	 * @throws ControlFlowException
	 */
	private void processDirectory(final TFile[] listedFiles, final FwInfo fwInfo) throws ControlFlowException {

		final Collection<TFile> tFiles = Lists.newArrayList(listedFiles);
		for (TFile file : tFiles) {

			// Do not look if FwInfo is already ready -> there can be more files needed (latebounds),
			// which could be in the list of files to search

			if (file.isDirectory()) {

				// check if user wants to abort for each directory
				ibAbortSupporter.throwAbortExceptionIfNecessary(this, "aborted processDirectory()");

				processDirectory(file, fwInfo);

			} else if (file.isFile()) {
				processFile(file, fwInfo);
			}
		}
	}

	// The checks run in a fixed order: main flashfile, then latebound, then delta. A file whose
	// name matches the main flashfile is never considered as a latebound or a delta file. A later
	// match with the same name replaces an earlier one.
	private void processFile(final TFile file, final FwInfo fwInfo) throws ControlFlowException {

		// Files without a potential flashfile extension are dropped before any name matching.
		if (!ValidFlashfileExtensionCheckerForResolvers.isPotentialFlashfile(file)) {
			return;
		}

		// 1st check is to search the fwInfos main part of the flashfilename
		// 2nd check is for latebounds, 3rd for delta files
		final String mainFilename = Paths.extractFilename(fwInfo.getMainFlashfile().getFlashfilenameWithExtension());
		if (matchingFilename(file, mainFilename)) {

			logger.debug(file + " is the main flashfile of FWInfo: " + fwInfo);
			fwInfo.getMainFlashfile().setSourcefile(file);

		} else { // try to add file if it is latebound

			final boolean lateboundNotFound = !searchAndSetLatebound(file, fwInfo);

			if (lateboundNotFound) { // try to add file if it is a delta file

				addFileToFwInfoIfIsDeltaAndMatching(file, fwInfo);
			}
		}
	}

	/**
	 * This method checks if a file belonging to FwInfo. It checks
	 * -> if given file is potentially a delta file
	 * -> if the given file target Sachnummer (with ZGS) matches with required fwInfo sachummer (the new software)
	 * -> if the given file source/old software is required by fwInfo.
	 *
	 * <p>This method will log breaking requirements for logging reason.</p>
	 *
	 * @param tFile
	 * 				the file given for the fwInfo to check if it is a delta file for one of the fwInfo requirements
	 * @param fwInfo
	 * 				the fwInfo with its requirements
	 */
	private void addFileToFwInfoIfIsDeltaAndMatching(final TFile tFile, final FwInfo fwInfo) {
		final SachnummerWithZgs fwInfoTargetSachnummerWithZgs = new SachnummerWithZgs(fwInfo.getSnr());
		final String fwInfoTargetSnrWithZgs = fwInfoTargetSachnummerWithZgs.getSnrWithZgs();

		// Condition 1:
		// fwInfo target part number must have a ZGS
		if (fwInfoTargetSnrWithZgs == null) {
			logger.debug(String.format("No Delta file found for %s", this));
			return;
		}

		// Condition 2:
		// given file must be a delta file
		final String tFilename = tFile.getName();
		final String tFileNameWithoutExtension = FilenameUtils.getBaseName(tFilename);
		// Only the base name is parsed, for example "sw.bin" becomes "sw".
		final FlashWareDescription tFileFlashWareDescription = fwdb.buildStrict(tFileNameWithoutExtension);
		if (tFileFlashWareDescription.isDeltaSw()) {

			// Condition 3:
			// given file filename must be valid
			if (!tFileFlashWareDescription.isValid()) {
				logger.debug("Skipped adding deltaFile because it is not valid fileName=" + tFilename);
				return;
			}

			final SoftwarePartnumber tFileTargetPartNumber = tFileFlashWareDescription.getTargetPartNumber();
			final SoftwarePartnumber tFileSourcePartNumber = tFileFlashWareDescription.getSourcePartnumber();
			// The target keeps its ZGS because the FwInfo target is compared with ZGS. The source
			// uses only the main part because the current software list holds entries without ZGS.
			final String tFileTargetFlashKeyAndZgsCandidate = tFileTargetPartNumber.getFlashKeyAndZgs();
			final String tFileSourceFlashKeyAndZgsCandidate = tFileSourcePartNumber.getMainPart();
			final List<String> currentSwsWithoutZgs = getCurrentSwList(fwInfo);
			// Condition 4 + 5:
			// The delta file target part number must be equal to the target part number of the fwInfo and
			// 		currentSwList is empty OR contains the delta file source part number
			if (fwInfoTargetSnrWithZgs.equalsIgnoreCase(tFileTargetFlashKeyAndZgsCandidate) && (currentSwsWithoutZgs.isEmpty() || currentSwsWithoutZgs.contains(tFileSourceFlashKeyAndZgsCandidate))) {
				fwInfo.addFileIfDeltafile(tFile);
			} else {
				final String currentSwsWithoutZgsGroup = Joiner.on("|").join(currentSwsWithoutZgs);
				final String message = "Skipped adding deltaFile because it is not matching to given target/sources" +
						"[Required fwInfo (new Software) target flashKey=%s / current sws=%s] which is NOT matching to given" +
						" [Delta File candidate with target flashKey=%s / source flashKey=%s]. %s is a Delta file of %s";
				logger.debug(String.format(message, fwInfoTargetSnrWithZgs, currentSwsWithoutZgsGroup, tFileTargetFlashKeyAndZgsCandidate, tFileSourceFlashKeyAndZgsCandidate, tFile, this));
			}
		} else {// tFile is not a delta file
			logger.trace("Skipped adding file it is no delta file name=" + tFilename);
		}
	}

	/**
	 *
	 * @param fwInfo the fwInfo with {@link DeltaData} containing the current software list
	 * @return the current software list without ZGS, or an empty list if the fwInfo has no delta data
	 */
	private List<String> getCurrentSwList(FwInfo fwInfo) {
		// Without delta data every delta source is accepted, because an empty list passes
		// condition 5.
		if (fwInfo.getDeltaData().isPresent()) {
			DeltaData deltaData = fwInfo.getDeltaData().get();
			return deltaData.getCurrentSwWithoutZgs();
		}
		return Lists.newArrayList();
	}

	// Only the bare file name is compared, ignoring case, so "A.BIN" matches "a.bin" in any folder
	// of the zip.
	private boolean matchingFilename(final TFile file, final String mainFilename) {
		return file.getName().equalsIgnoreCase(mainFilename);
	}

	/**
	 * 1. Checks if the given file is latebound of fwinfo
	 * 2. If there is a latebound, given file is set to latebound
	 *
	 * @param file
	 * @param fwInfo
	 * @return true if the file is a latebound of the fwInfo
	 * @throws ControlFlowException
	 */
	private boolean searchAndSetLatebound(final TFile file, final FwInfo fwInfo) throws ControlFlowException {

		// check if user wants to abort for each file
		ibAbortSupporter.throwAbortExceptionIfNecessary(this, "aborted searchAndSetLatebound()");

		// The first latebound with a matching name takes the file. Returning true also skips the
		// delta check for this file.
		for (final Flashfile latebound : fwInfo.getLateboundFiles()) {
			final boolean isLatebound = isLatebound(latebound, file);
			if (!isLatebound) {
				continue;
			}

			logger.debug(String.format("Latebound found. %s is a latebound file of FWInfo: %s", file, fwInfo));

			setLatebound(latebound, file);

			return true;
		}
		return false;
	}

	private boolean isLatebound(final Flashfile latebound, final TFile file) {

		final String lateboundName = Paths.extractFilename(latebound.getFlashfilenameWithExtension());
		return matchingFilename(file, lateboundName);
	}

	private void setLatebound(final Flashfile latebound, final TFile file) {

		latebound.setSourcefile(file);
	}
}
