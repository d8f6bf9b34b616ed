/*
 * Looks up, for each FwInfo, where its main flashfile, its latebound files and any delta files lie
 * on disk, by scanning a list of directories recursively. resolveSourceFiles drives the work one
 * FwInfo at a time. For each FwInfo, resolve walks the directories in order, lists files by exact
 * name ignoring case and by the delta regex, sets source files on the Flashfile objects and
 * appends delta files to the FwInfo, so the passed objects change in place. Every loop asks the
 * shared abort supporter whether to stop, and an abort surfaces as ControlFlowException.
 */
package com.ixtatia.ib.vp.copymodule.copy;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.abort.IIbAbortSupporter;
import com.google.common.base.Function;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import de.schlichtherle.truezip.file.TFile;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOCase;
import org.apache.commons.io.filefilter.FileFilterUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.RegexFileFilter;

/**
 * Searches for files in a collection of source directories and resolves FwInfo objects with this information.
 */
class FolderFwInfoResolver {

	private static final IBProtocol logger = IBProtocol.getLogger(FolderFwInfoResolver.class);
	/**
	 * Directories are searched in the iteration order of this collection.
	 */
	private final Collection<File> sourcePaths;
	private final IIbAbortSupporter ibAbortSupporter;

	FolderFwInfoResolver(Collection<File> sourcePaths, IIbAbortSupporter ibAbortSupporter) {
		this.sourcePaths = sourcePaths;
		this.ibAbortSupporter = ibAbortSupporter;
	}

	/**
	 * Resolves the file paths of the given FwInfo objects by the source paths defined in the constuctor. Returns the
	 * resolved FwInfo objects.
	 * 
	 * @param missingFwInfos the FwInfo objects to resolve
	 * @return the resolved FwInfo objects
	 * @throws ControlFlowException when aborted by user
	 */
	public List<FwInfo> resolveSourceFiles(Iterable<FwInfo> missingFwInfos) throws ControlFlowException {

		// With no directories to search, the FwInfos are left untouched and a new empty list is
		// returned.
		if (sourcePaths.isEmpty()) {
			return Lists.newArrayList();
		}

		List<FwInfo> resolvedPaths = Lists.newArrayList();
		for (FwInfo fwInfo : missingFwInfos) {

			String message = String.format("Searching in %s for %s", sourcePaths, fwInfo);
			// Checked once per FwInfo before any disk access; the exception propagates, so no
			// partial list is returned.
			this.ibAbortSupporter.throwAbortExceptionIfNecessary(this, "aborted resolveSourceFiles() " + message);

			logger.debug(message);
			resolve(sourcePaths, fwInfo);

			// An FwInfo is returned in one of two cases. Outside FBV it needs a source for its
			// main flashfile and for every latebound that is not ignored. Inside FBV it only needs
			// at least one delta file, so an FBV FwInfo with no delta hit is left out even if its
			// flashfiles were found.
			if (!fwInfo.isInFbv() && fwInfo.areAllFlashfilesResolved()) {
				resolvedPaths.add(fwInfo);
				if (!fwInfo.isInFbv()) {
					logger.debug("Resolved " + fwInfo);
				}
			}
			else if (fwInfo.isInFbv() && fwInfo.hasDeltaFilesToCopy()) {
				resolvedPaths.add(fwInfo);
				logger.debug(String.format("Delta files for copy found in paths: %s (FwInfo object %s)", sourcePaths,
						fwInfo));
			}
		}
		return resolvedPaths;
	}

	private void resolve(Iterable<File> sourcePaths, FwInfo fwInfo) throws ControlFlowException {

		// The filter is built once, from the files still lacking a source at this point, and is
		// reused for every directory.
		List<Flashfile> filesToResolve = fwInfo.getFlashAndLateboundFiles();
		IOFileFilter filenameFilter = getFilenameFilter(filesToResolve);
		logger.debug(String.format("FilenameFilter for search: '%s'", filenameFilter));

		// NullDeltaData is the Supplier used when no DeltaData is set, so a regex filter can
		// always be built.
		DeltaData deltaData = fwInfo.getDeltaData().orElseGet(new NullDeltaData());
		String deltaPattern = deltaData.getDeltaPatternAsString();
		IOFileFilter deltaFileFilter = new RegexFileFilter(deltaPattern, IOCase.INSENSITIVE);
		logger.debug(String.format("RegexFilter for case insensitive delta search with regex: '%s'", deltaPattern));

		// Once every flashfile has a source, the remaining directories are skipped, and their
		// delta files are not collected either.
		for (File sourcePath : sourcePaths) {
			this.ibAbortSupporter.throwAbortExceptionIfNecessary(this, "aborted resolve() Resolve a single FWInfo");
			// we can break out of the loop if all Flashfile source files could be resolved
			resolve(fwInfo, filesToResolve, filenameFilter, deltaFileFilter, sourcePath);
			if (fwInfo.areAllFlashfilesResolved()) {
				break;
			}
		}
	}

	private void resolve(FwInfo fwInfo, Iterable<Flashfile> filesToResolve, IOFileFilter filenameFilter,
			IOFileFilter deltaFileFilter, File sourcePath) throws ControlFlowException {

		// Missing or non-directory paths are logged and skipped instead of failing the whole
		// search.
		if (!sourcePath.isDirectory()) {
			logger.warn(String.format("Skipping search path '%s': it is not a directory", sourcePath.getAbsolutePath()));
			return;
		}

		// Passing the directory filter as the second argument makes the listing descend into every
		// subdirectory.
		Collection<File> foundFiles = FileUtils.listFiles(sourcePath, filenameFilter,
				FileFilterUtils.directoryFileFilter());
		this.ibAbortSupporter.throwAbortExceptionIfNecessary(this, "aborted resolve() FileUtils.listFiles(1)");

		if (!foundFiles.isEmpty()) {
			resolveMatchingFiles(filesToResolve, foundFiles);
		}

		Collection<File> deltaFiles = FileUtils.listFiles(sourcePath, deltaFileFilter,
				FileFilterUtils.directoryFileFilter());
		this.ibAbortSupporter.throwAbortExceptionIfNecessary(this, "aborted resolve() FileUtils.listFiles(2)");

		// A file that matched by name is a flashfile, so it is removed from the delta hits even
		// when the regex also matches it.
		deltaFiles.removeAll(foundFiles);
		if (!deltaFiles.isEmpty()) {
			logger.info(String.format("Delta file(s) found. %s are delta files for %s.", deltaFiles, fwInfo));
			// Delta files are appended, so hits from several directories accumulate in the FwInfo.
			fwInfo.getDeltaFiles().addAll(Collections2.transform(deltaFiles, new FileToFlashfileFunction()));
		}
	}

	private void resolveMatchingFiles(Iterable<Flashfile> filesToResolve, Iterable<File> matchingFiles)
			throws ControlFlowException {

		// Each found file is given to the first Flashfile with the same name ignoring case. If two
		// found files share a name, the one iterated last ends up as the source.
		for (File matchingFile : matchingFiles) {
			for (Flashfile fileToResolve : filesToResolve) {
				this.ibAbortSupporter.throwAbortExceptionIfNecessary(this,
						"aborted resolveMatchingFiles() Resolve matching files...");
				if (fileToResolve.getName().equalsIgnoreCase(matchingFile.getName())) {
					logger.debug(String.format("Set %s as source file for %s", matchingFile, fileToResolve));
					fileToResolve.setSourcefile(new TFile(matchingFile));
					break;
				}
				if (logger.isDebugEnabled()) {
					logger.debug(String.format("%s does not match.", matchingFile));
				}
			}
		}
	}

	/**
	 * Combines one case-insensitive exact-name filter per unresolved file into an OR filter; for
	 * example, names A.cff and b.cff accept a.CFF and B.CFF.
	 */
	private IOFileFilter getFilenameFilter(Iterable<Flashfile> filesToResolve) throws ControlFlowException {
		List<IOFileFilter> filters = Lists.newArrayList();
		for (String ffFilename : getFfFileNames(filesToResolve)) {
			this.ibAbortSupporter.throwAbortExceptionIfNecessary(this, "aborted getFilenameFilter()");
			filters.add(FileFilterUtils.nameFileFilter(ffFilename, IOCase.INSENSITIVE));
		}
		return FileFilterUtils.or(filters.toArray(new IOFileFilter[] {}));
	}

	private Iterable<String> getFfFileNames(Iterable<Flashfile> flashfiles) throws ControlFlowException {
		List<String> filenames = Lists.newArrayList();
		for (Flashfile flashfile : flashfiles) {
			this.ibAbortSupporter.throwAbortExceptionIfNecessary(this, "aborted getFfFileNames()");
			// Files that already have a source are left out, so they are not searched for again.
			if (flashfile.getSourceFile().isEmpty()) {
				filenames.add(flashfile.getName());
			}
		}
		return filenames;
	}

	/**
	 * Wraps each found delta file in a new Flashfile; null input is rejected with
	 * IllegalArgumentException.
	 */
	private static final class FileToFlashfileFunction implements Function<File, Flashfile> {

		@Override
		public Flashfile apply(File file) {
			if (file == null) {
				throw new IllegalArgumentException("File is null.");
			}
			return new Flashfile(new TFile(file));
		}
	}

	/**
	 * Placeholder supplier giving a DeltaData with the fixed pattern text shown and an empty list.
	 */
	public static class NullDeltaData implements Supplier<DeltaData> {

		@Override
		public DeltaData get() {
			DeltaData dummy = new DeltaData("NULL_DELTA_PATTERN__NO_MATCH", "NULL_DELTA_NEW_SW", Lists.newArrayList());
			return dummy;
		}

	}

}
