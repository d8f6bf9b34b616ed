/*
 * Finds the source files for firmware descriptions (FwInfo) inside zip archives that lie under the
 * configured search paths. The zips are collected recursively and sorted with ZipComparator. Each
 * zip is opened as a TrueZIP TFile and walked like a directory. Every regular file is matched
 * against the FwInfo's main flashfile, then its latebound files, then checked as a matching delta
 * file. Matches are set as source files on the FwInfo, and handleFwInfo receives the result list.
 * The abort supporter is polled throughout the search, and TVFS unmounts archives between
 * searches.
 */
package com.ixtatia.ib.vp.copymodule.copy;

import com.ixtatia.ib.common.io.DirectoryFileFilter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.abort.IIbAbortSupporter;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareDescBuilder;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareDescription;
import com.ixtatia.ib.vp.copymodule.exception.CopyModuleException;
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
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.RegexFileFilter;

@SuppressWarnings("PMD.LawOfDemeter")
public final class ZipFwInfoResolver {

	private static final IBProtocol logger = IBProtocol.getLogger(ZipFwInfoResolver.class);
	/**
	 * Never null: the constructor replaces a null argument with an empty list, so a resolver built
	 * with null search paths always returns an empty result.
	 */
	private final Collection<File> searchPaths;
	private final IIbAbortSupporter ibAbortSupporter;

	public ZipFwInfoResolver(Collection<File> searchPaths, IIbAbortSupporter ibAbortSupporter) {
		this.searchPaths = Objects.requireNonNullElse(searchPaths, Collections.emptyList());
		this.ibAbortSupporter = ibAbortSupporter;
	}

	/**
	 * Returns a new, modifiable, empty list when there are no FwInfos, no search paths or no zips.
	 * Otherwise it delegates to the chosen strategy. With ITERATE_OVER_ZIP_FIRST the caller's
	 * missingFwInfos is modified, so it must support removeAll.
	 */
	public List<FwInfo> resolveSourceFiles(Collection<FwInfo> missingFwInfos, ZipSearchStrategy strategy) throws CopyModuleException, ControlFlowException {
		if (missingFwInfos == null || missingFwInfos.isEmpty()) {
			return Lists.newArrayList();
		}

		if (searchPaths.isEmpty()) {
			return Lists.newArrayList();
		}
		List<File> sortedZipFiles = getSortedZipFiles(searchPaths);
		if (sortedZipFiles.isEmpty()) {
			return Lists.newArrayList();
		}
		return resolveSourceFiles(missingFwInfos, strategy, sortedZipFiles);
	}

	private List<FwInfo> resolveSourceFiles(Collection<FwInfo> missingFwInfos, ZipSearchStrategy strategy, Iterable<File> sortedZipFiles) throws CopyModuleException, ControlFlowException {
		List<FwInfo> resolved = Lists.newArrayList();
		// A null strategy makes this enum switch throw NullPointerException. The default branch is
		// reached only by a constant without a case.
		switch (strategy) {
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

	/**
	 * Each FwInfo searches the zips in sorted order until all of its flashfiles are resolved.
	 * Source files set in one zip stay set while later zips are searched, so members can come from
	 * different archives. handleFwInfo's boolean result is not used here.
	 */
	private void iterateOverFwInfosFirstForSearch(Iterable<FwInfo> missingFwInfos, Collection<FwInfo> resolved, Iterable<File> sortedZipFiles) throws CopyModuleException, ControlFlowException {
		for (FwInfo fwInfo : missingFwInfos) {
			ibAbortSupporter.throwAbortExceptionIfNecessary(this, "aborted iterateOverFwInfosFirstForSearch()");
			resolveMissingPaths(sortedZipFiles, fwInfo);
			fwInfo.handleFwInfo(resolved);
		}
	}

	/**
	 * For each zip in sorted order, every FwInfo still missing is searched. Those for which
	 * handleFwInfo returns true are removed only after the inner loop, because removing while
	 * iterating the same collection would fail. Example: with zips A and B and FwInfos X and Y, if
	 * X completes in A then only Y is searched in B. The loop exits early once nothing is missing.
	 */
	private void iterateOverZipsFirstForSearch(Collection<FwInfo> missingFwInfos, Collection<FwInfo> resolved, Iterable<File> sortedZipFiles) throws CopyModuleException, ControlFlowException {

		for (File zipFile : sortedZipFiles) {
			ibAbortSupporter.throwAbortExceptionIfNecessary(this, "aborted iterateOverZipsFirstForSearch() - zipFile");
			if (missingFwInfos.isEmpty()) {
				break;
			}
			logger.debug(String.format("Searching in %s", zipFile));
			List<FwInfo> found = Lists.newArrayList();
			for (FwInfo fwInfo : missingFwInfos) {
				ibAbortSupporter.throwAbortExceptionIfNecessary(this, "aborted iterateOverZipsFirstForSearch() - seraching ");
				logger.debug(String.format("Search for FwInfo %s", fwInfo.getMainFlashfile().getName()));
				// A fresh TFile is built and unmounted for each FwInfo, so the archive is mounted
				// again for the next search.
				TFile tfile = new TFile(zipFile);
				processDirectory(tfile, fwInfo);
				boolean ready = fwInfo.handleFwInfo(resolved);
				if (ready) {
					logger.debug("Found " + new FwInfoToFilenamesFunction().apply(fwInfo));
					found.add(fwInfo);
				}
				umountTFile(tfile);
			}
			missingFwInfos.removeAll(found);
		}
	}

	private List<File> getSortedZipFiles(Iterable<File> searchPaths) throws ControlFlowException {
		// Matches names ending in .zip in any case, e.g. "FW.ZIP". The directory filter passed to
		// listFiles controls which subdirectories are recursed into.
		IOFileFilter filter = new RegexFileFilter(".*\\.zip", IOCase.INSENSITIVE);
		IOFileFilter dirFileFilter = new DirectoryFileFilter(true);
		List<File> zipFiles = Lists.newArrayList();
		for (File searchPath : searchPaths) {
			ibAbortSupporter.throwAbortExceptionIfNecessary(this, "aborted getSortedZipFiles()");
			// A search path that makes listFiles throw, for example one that is not a directory,
			// is logged and skipped, so the other paths are still searched.
			try {
				Collection<File> zips = FileUtils.listFiles(searchPath, filter, dirFileFilter);
				zipFiles.addAll(Lists.newArrayList(zips));
			} catch (RuntimeException e) {
				logger.warn("Could not list zip files in folder: " + searchPath, e);
			}
		}
		// The sort order decides which zip is searched first, and so which archive supplies a file
		// when several contain it.
		zipFiles.sort(new ZipComparator());
		return zipFiles;
	}

	/**
	 * Stops at the first zip in which all flashfiles are resolved. That zip is left mounted here,
	 * while zips that fall short are unmounted before the next one is tried. Abort is checked only
	 * after a successful zip.
	 */
	private void resolveMissingPaths(Iterable<File> zipFiles, FwInfo fwInfo) throws ControlFlowException {
		for (File zipFile : zipFiles) {
			TFile tfile = new TFile(zipFile);
			processDirectory(tfile, fwInfo);
			if (fwInfo.areAllFlashfilesResolved()) {
				ibAbortSupporter.throwAbortExceptionIfNecessary(this, "aborted resolveMissingPaths()");
				logger.debug(String.format("Found %s in %s", fwInfo, zipFile));
				break;
			}
			logger.debug(String.format("Could not find all sources for %s in %s", fwInfo, zipFile));
			umountTFile(tfile);
		}
	}

	/**
	 * A failed unmount is logged, not rethrown, so the search goes on.
	 */
	private void umountTFile(TFile tfile) {
		try {
			TVFS.umount(tfile);
		} catch (FsSyncException e) {
			logger.warn(tfile
					+ " could not be unmounted. This could be a problem later "
					+ "(e.g.: half downloaded files, that got opened/cached by TrueVFS and later resumed.", e);
		}
	}

	private void processDirectory(TFile dir, FwInfo fwInfo) throws ControlFlowException {
		if (dir == null) {
			logger.warn("dir was null");
			return;
		}
		// TrueZIP lists a zip's entries as directory content. listFiles returns null when the
		// TFile is not a directory or cannot be read, and that case is logged and skipped.
		TFile[] processDirectoryContent = dir.listFiles();
		if (processDirectoryContent == null) {
			logger.warn("listedFiles was null");
			return;
		}
		processDirectory(processDirectoryContent, fwInfo);
	}

	/**
	 * Walks depth first through nested directories, and abort is polled only before descending.
	 * Entries that are neither files nor directories are ignored.
	 */
	private void processDirectory(TFile[] listedFiles, FwInfo fwInfo) throws ControlFlowException {
		Collection<TFile> tFiles = Lists.newArrayList(listedFiles);
		for (TFile file : tFiles) {
			if (file.isDirectory()) {
				ibAbortSupporter.throwAbortExceptionIfNecessary(this, "aborted processDirectory()");
				processDirectory(file, fwInfo);
			} else if (file.isFile()) {
				processFile(file, fwInfo);
			}
		}
	}

	/**
	 * Checks in a fixed order: main flashfile, then latebound, then delta. A file that matches an
	 * earlier check is never tried as a delta file. When several files match, the last one walked
	 * replaces the earlier source file.
	 */
	private void processFile(TFile file, FwInfo fwInfo) throws ControlFlowException {
		String mainFilename = Paths.extractFilename(fwInfo.getMainFlashfile().getName());
		if (matchingFilename(file, mainFilename)) {
			logger.debug(file + " is the main flashfile of FWInfo: " + fwInfo);
			fwInfo.getMainFlashfile().setSourcefile(file);
		} else {
			boolean lateboundNotFound = !searchAndSetLatebound(file, fwInfo);
			if (lateboundNotFound) {
				addFileToFwInfoIfIsDeltaAndMatching(file, fwInfo);
			}
		}
	}

	/**
	 * Without a target SNR with ZGS for the FwInfo, no delta file can match and the method returns
	 * early.
	 */
	private void addFileToFwInfoIfIsDeltaAndMatching(TFile tFile, FwInfo fwInfo) {

		SachnummerWithZgs fwInfoTargetSachnummerWithZgs = new SachnummerWithZgs(fwInfo.getSnr());
		String fwInfoTargetSnrWithZgs = fwInfoTargetSachnummerWithZgs.getSnrWithZgs();
		if (fwInfoTargetSnrWithZgs == null) {
			logger.debug(String.format("No Delta file found for %s", this));
			return;
		}
		String tFilename = tFile.getName();
		// The extension is dropped before parsing, so "name.bin" is parsed as "name".
		String tFileNameWithoutExtension = FilenameUtils.getBaseName(tFilename);
		FlashWareDescription tFileFlashWareDescription = FlashWareDescBuilder.buildStrict(tFileNameWithoutExtension);

		if (tFileFlashWareDescription.isDeltaSw()) {

			if (tFileFlashWareDescription.isValid()) {
				SoftwarePartnumber tFileTargetPartNumber = tFileFlashWareDescription.getTargetPartNumber();
				SoftwarePartnumber tFileSourcePartNumber = tFileFlashWareDescription.getSourcePartnumber();
				String tFileTargetFlashKeyAndZgsCandidate = tFileTargetPartNumber.getFlashKeyAndZgs();
				String tFileSourceFlashKeyAndZgsCandidate = tFileSourcePartNumber.getMainPart();
				List<String> currentSwsWithoutZgs = getCurrentSwList(fwInfo);

				// Accepts the file only if its target flash key with ZGS equals the FwInfo's
				// target, ignoring case. Its source main part must also be in the current software
				// list, unless that list is empty, in which case any source is accepted.
				if (fwInfoTargetSnrWithZgs.equalsIgnoreCase(tFileTargetFlashKeyAndZgsCandidate)
						&& (currentSwsWithoutZgs.isEmpty() || currentSwsWithoutZgs.contains(tFileSourceFlashKeyAndZgsCandidate))) {
					fwInfo.addFileIfDeltafile(tFile);
				} else {
					String currentSwsWithoutZgsGroup = Joiner.on("|").join(currentSwsWithoutZgs);
					String message = "Skipped adding deltaFile because it is not matching to given target/sources[Required fwInfo (new Software) target flashKey=%s / current sws=%s] "
							+ "which is NOT matching to given [Delta File candidate with target flashKey=%s / source flashKey=%s]. %s is a Delta file of %s";
					logger.debug(String.format(message, fwInfoTargetSnrWithZgs, currentSwsWithoutZgsGroup, tFileTargetFlashKeyAndZgsCandidate, tFileSourceFlashKeyAndZgsCandidate, tFile, this));
				}
			} else {
				logger.debug("Skipped adding deltaFile because it is not valid fileName=" + tFilename);
			}
		} else {
			logger.debug("Skipped adding file it is no delta file name=" + tFilename);
		}
	}

	/**
	 * Without delta data this returns an empty list, which lets the delta check accept any source
	 * part number.
	 */
	private List<String> getCurrentSwList(FwInfo fwInfo) {
		if (fwInfo.getDeltaData().isPresent()) {
			DeltaData deltaData = fwInfo.getDeltaData().get();
			return deltaData.getCurrentSwWithoutZgs();
		}
		return Lists.newArrayList();
	}

	/**
	 * Compares only the bare entry name, ignoring case, and never the path inside the archive.
	 */
	private boolean matchingFilename(TFile file, String mainFilename) {
		return file.getName().equalsIgnoreCase(mainFilename);
	}

	/**
	 * Assigns the file to the first latebound entry whose name matches and returns true. Other
	 * latebound entries with the same name are not given this file.
	 */
	private boolean searchAndSetLatebound(TFile file, FwInfo fwInfo) throws ControlFlowException {
		for (Flashfile latebound : fwInfo.getLateboundFiles()) {
			ibAbortSupporter.throwAbortExceptionIfNecessary(this, "aborted searchAndSetLatebound()");
			boolean isLatebound = isLatebound(latebound, file);
			if (isLatebound) {
				logger.debug(String.format("Latebound found. %s is a latebound file of FWInfo: %s", file, fwInfo));
				setLatebound(latebound, file);
				return true;
			}
		}
		return false;
	}

	private boolean isLatebound(Flashfile latebound, TFile file) {
		String lateboundName = Paths.extractFilename(latebound.getName());
		return matchingFilename(file, lateboundName);
	}

	private void setLatebound(Flashfile latebound, TFile file) {
		latebound.setSourcefile(file);
	}

}
