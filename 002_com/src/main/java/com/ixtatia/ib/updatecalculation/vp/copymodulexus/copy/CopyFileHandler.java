package com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy;

import com.ixtatia.fusoko.SuppressFBWarnings;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.abort.IIbAbortSupporter;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.CopyModuleException;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.DiskspaceCalculator;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.Flashfile;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FwInfo;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FwInfos;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.ID;
import com.ixtatia.ib.vp.common.copymodule.InvalidChecksumException;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.MissingSizeException;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.SearchPaths;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.clean.CleanFBV;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.clean.MetadataType;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.exception.MetadataTypeException;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.utils.ExecuteAndRetryStrategy;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.utils.MD5FileChecksum;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.utils.SISizes;
import com.ixtatia.ib.updatecalculation.vp.xus.AquaReport;
import com.ixtatia.ib.updatecalculation.vp.xus.XusDownloadResultWithFileHashes;
import com.google.common.base.Stopwatch;
import com.google.common.collect.Sets;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import de.schlichtherle.truezip.file.TFile;
import de.schlichtherle.truezip.file.TFileInputStream;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

/**
 * handles copying of flashfiles be also retrieving them from XUS + copying them from given (usb) sources
 */
class CopyFileHandler {

	private static final String COULD_NOT_COPY_REQUESTED_FLASHFILES_THE_INCONSISTEND_FBV_SUBDIRECTORY_PLACEHOLDERVALUE_WILL_BE_DELETED = "Could not copy requested flashfiles. The inconsistend FBV subdirectory %s will be deleted.";
	private static final IBProtocol logger = IBProtocol.getLogger(CopyFileHandler.class);
	private static final int DEPTH_4 = 4;
	private static final int CHUNK_SIZE = 100 * 1024;// 100kb
	private static final int TWENTY_MEGABYTES = 20 * 1024 * 1024;

	private final CopyProgressTracker progressTracker;
	private final IIbAbortSupporter ibAbortSupporter;
	private final DiskspaceCalculator diskspaceCalculator;
	private final File fbv;
	private final long keepTimestamp;

	private final SearchPaths externalSearchPaths;
	private final XusUseCase xusUseCase;

	/**
	 * create a new instance
	 * 
	 * @param progressTracker
	 *            the progress tracker to use
	 * @param ibAbortSupporter
	 *            the abort supporter to use
	 * @param diskspaceCalculator
	 *            the diskspace calculator to use
	 * @param fbv
	 * @param keepTimestamp
	 * @param externalSearchPaths
	 *            external search paths, logged when copying a file fails
	 * @param xusUseCase
	 */
	public CopyFileHandler(CopyProgressTracker progressTracker, IIbAbortSupporter ibAbortSupporter, DiskspaceCalculator diskspaceCalculator, File fbv, long keepTimestamp, SearchPaths externalSearchPaths,
			XusUseCase xusUseCase) {
		this.progressTracker = progressTracker;
		this.ibAbortSupporter = ibAbortSupporter;
		this.diskspaceCalculator = diskspaceCalculator;
		this.fbv = fbv;
		this.keepTimestamp = keepTimestamp;
		this.externalSearchPaths = externalSearchPaths;
		this.xusUseCase = xusUseCase;
	}

	/**
	 * check files in FBV and copy to FBV if needed.
	 * 
	 * @param inFbv
	 *            FwInfos in the FBV; the copied FwInfos are added to it
	 * @param resolved
	 *            all FwInfos that need to be copied to FBV from outside
	 * @param xusDownloadResultWithFileHashes
	 *            hash of files if XUS/RDS are used. It will validate the checksum of the downloaded file; can be NULL if XUS and RDS are not used for this update
	 * @throws ControlFlowException
	 *             if operation was aborted
	 * @throws CopyModuleException
	 *             if something ioex
	 */
	public void copyToFbv(Collection<FwInfo> inFbv, Collection<FwInfo> resolved, XusDownloadResultWithFileHashes xusDownloadResultWithFileHashes) throws CopyModuleException, ControlFlowException {
		try {
			Collection<FwInfo> copiedFwInfos = copyResolvedFilesToFbv(resolved, xusDownloadResultWithFileHashes);

			// add the copied FwInfos to inFbv
			inFbv.addAll(copiedFwInfos);

		} catch (MissingSizeException e) {
			throw new CopyModuleException(e.getMessage(), e, e.getId());
		}
	}

	private Collection<FwInfo> copyResolvedFilesToFbv(Collection<FwInfo> resolved, XusDownloadResultWithFileHashes xusDownloadResultWithFileHashes) throws CopyModuleException, MissingSizeException, ControlFlowException {

		// An empty request returns at once, without size updates, space checks or progress tracker
		// initialisation.
		if (resolved.isEmpty()) {
			return Collections.emptyList();
		}

		// Sizes must be set before the space check, because getNeededSpace sums calculateSize,
		// which throws MissingSizeException for a missing size.
		updateFilesizes(resolved); // set missing filesize

		// Runs before any byte is copied, so a too-small FBV fails before a subfolder is created.
		ensureWeHaveEnoughSpace(resolved);

		Collection<FwInfo> copied = copyAvailableFiles(resolved, xusDownloadResultWithFileHashes);
		logger.info(String.format("Copied %d FwInfos.", copied.size()));

		// copied is the same collection as resolved, so this removes entries from the caller's
		// collection, which must be modifiable. FwInfos already in the FBV only got delta files
		// and are not added to inFbv again.
		removeFbvItemsFromList(copied);

		return copied;
	}

	private void removeFbvItemsFromList(Collection<FwInfo> unresolvedFwInfos) {
		// Entries are collected first and removed after the loop, because removing while iterating
		// would throw ConcurrentModificationException.
		Collection<FwInfo> alreadyInFbv = Sets.newHashSet();
		for (FwInfo fwInfo : unresolvedFwInfos) {
			if (fwInfo.isInFbv()) {
				alreadyInFbv.add(fwInfo);
			}
		}
		unresolvedFwInfos.removeAll(alreadyInFbv);
	}

	/**
	 * copy the flashfiles of the given FwInfos to the FBV
	 * 
	 * @param fwInfosToCopy
	 *            the FwInfos to copy. May be empty.
	 * @param xusDownloadResultWithFileHashes
	 *            hash of files if XUS/RDS are used. It will validate the checksum of the downloaded file; can be NULL if XUS and RDS are not used for this update
	 * @return the given FwInfos
	 * @throws ControlFlowException
	 *             if operation was aborted
	 * @throws CopyModuleException
	 *             if something ioex
	 */
	private Collection<FwInfo> copyAvailableFiles(Collection<FwInfo> fwInfosToCopy, XusDownloadResultWithFileHashes xusDownloadResultWithFileHashes) throws CopyModuleException, ControlFlowException {
		// The tracker gets the sizes of all FwInfos, including those already in the FBV whose main
		// file is skipped.
		progressTracker.init(FwInfos.createFileSizeMap(fwInfosToCopy));
		Stopwatch watch = Stopwatch.createStarted();
		try {
			for (FwInfo fwInfo : fwInfosToCopy) {
				// Abort is checked before each FwInfo; a set abort ends the loop with
				// ControlFlowException.
				ibAbortSupporter.throwAbortExceptionIfNecessary(this, "aborted copyAvailableFiles()");
				doCopy(fwInfo, xusDownloadResultWithFileHashes);
			}
			// The same collection is returned, not a copy.
			return fwInfosToCopy;
		} finally {
			watch.stop();
			TimeUnit unit = TimeUnit.MILLISECONDS;
			long timeInMillis = watch.elapsed(unit);
			logger.debug(String.format("Time used for copying FwInfos: %d %s", timeInMillis, unit));
		}

	}

	/**
	 * to copy a fwinfo and add metadatafile if necessary to given destination, if any of its flashfiles could be found.
	 * 
	 * @throws CopyModuleException
	 * @throws ControlFlowException
	 */
	private void doCopy(FwInfo fwInfo, XusDownloadResultWithFileHashes xusDownloadResultWithFileHashes) throws CopyModuleException, ControlFlowException {

		// The software id is preferred as subfolder name; without one, the relative target folder
		// is used.
		String subfolder = fwInfo.getSoftwareId().orElse(fwInfo.getRelativeTargetFolder());
		File fwInfoTargetDirectory = createFlashfileTargetFolder(new File(fbv, subfolder));
		copyAllFlashfiles(fwInfoTargetDirectory, fwInfo, xusDownloadResultWithFileHashes);
		// Only runs when all flashfiles were copied, because any failure before it throws.
		createMetadataFile(fwInfoTargetDirectory, fwInfo);
	}

	private File createFlashfileTargetFolder(File targetFolder) throws CopyModuleException {
		if (targetFolder.exists()) {
			return targetFolder;
		}
		// mkdirs also returns false when the folder came into being meanwhile, so only a folder
		// that is still missing is an error.
		boolean creationFailed = !targetFolder.mkdirs();//try to create the folder in general (maybe folder is a file, .mkdir() returns false in this case)
		if (creationFailed && !targetFolder.exists()) {
			throw new CopyModuleException("Could not create target folder: " + targetFolder.getAbsolutePath(), ID.FBV_FOLDER_CREATION_ERROR);
		}
		return targetFolder;
	}

	/**
	 * copy the flashfiles of fwInfo to given fbvSubDir. If the fwInfo is already in the FBV, only the deltaflashfile(s) are copied.
	 * 
	 * @param fbvSubDir
	 *            the directory to copy to
	 * @param fwInfo
	 *            the candidate
	 * @param xusDownloadResultWithFileHashes
	 *            hash of files if XUS/RDS are used. It will be used to validate the checksum of the downloaded file; can be NULL if XUS and RDS are not used for this update
	 * @throws CopyModuleException
	 *             if copying to target directory failed
	 * @throws ControlFlowException
	 *             if operation was aborted
	 */
	private void copyAllFlashfiles(File fbvSubDir, FwInfo fwInfo, XusDownloadResultWithFileHashes xusDownloadResultWithFileHashes) throws CopyModuleException, ControlFlowException {
		// For an FwInfo already in the FBV, the main and latebound files are skipped and only
		// delta files are copied.
		if (!fwInfo.isInFbv()) {
			copyMainFlashfile(fbvSubDir, fwInfo, xusDownloadResultWithFileHashes);
			copyFlashfiles(fbvSubDir, fwInfo.getLateboundFiles(), xusDownloadResultWithFileHashes);
		}
		copyFlashfiles(fbvSubDir, fwInfo.getDeltaFiles(), xusDownloadResultWithFileHashes);
	}

	private void copyMainFlashfile(File fbvSubDir, FwInfo fwInfo, XusDownloadResultWithFileHashes xusDownloadResultWithFileHashes) throws CopyModuleException, ControlFlowException {
		try {
			Flashfile mainFlashfile = fwInfo.getMainFlashfile();
			File destination = new File(fbvSubDir, mainFlashfile.getFlashfilenameWithExtension());
			copyFlashfile(destination, mainFlashfile, xusDownloadResultWithFileHashes);
		} catch (CopyModuleException e) {
			// On failure the whole subfolder is deleted, including files that were there before
			// this copy.
			logAndCleanup(fbvSubDir, String.format(COULD_NOT_COPY_REQUESTED_FLASHFILES_THE_INCONSISTEND_FBV_SUBDIRECTORY_PLACEHOLDERVALUE_WILL_BE_DELETED, fbvSubDir), e);
			if (e.getCause() instanceof FileNotFoundException && !fwInfo.getMainFlashfile().getSourceFile().filter(File::exists).isPresent()) {
				throw new CopyModuleException(e.getMessage(), e, ID.MISSING_MAIN_FLASHFILE);
			}
			throw e;
		} catch (FileNotFoundException e) {
			logAndCleanup(fbvSubDir, String.format(COULD_NOT_COPY_REQUESTED_FLASHFILES_THE_INCONSISTEND_FBV_SUBDIRECTORY_PLACEHOLDERVALUE_WILL_BE_DELETED, fbvSubDir), e);
			// A missing main file is reported as MISSING_MAIN_FLASHFILE; other flashfiles use
			// MISSING_FLASHFILES.
			throw new CopyModuleException(e.getMessage(), e, ID.MISSING_MAIN_FLASHFILE);
		}
	}

	private void copyFlashfile(File destination, Flashfile flashfile, XusDownloadResultWithFileHashes xusDownloadResultWithFileHashes) throws FileNotFoundException, CopyModuleException, ControlFlowException {
		TFile source = flashfile.getSourcefile();
		// An existing destination is kept without a size or checksum check, and the tracker gets
		// no copied() call for it.
		if (!destination.exists()) {
			copyAndCheck(source, destination, xusDownloadResultWithFileHashes);
		} else {
			logger.info(String.format("File was not copied, because it already exists: %s", destination));
		}
	}

	/**
	 * copy files to given (fbv) directory
	 * 
	 * @throws CopyModuleException
	 *             if copying was not successful
	 * @throws ControlFlowException
	 *             if operation was aborted
	 */
	private void copyFlashfiles(File fbvSubDir, Collection<Flashfile> flashfiles, XusDownloadResultWithFileHashes xusDownloadResultWithFileHashes) throws CopyModuleException, ControlFlowException {
		try {
			for (Flashfile flashfile : flashfiles) {
				// Files marked as ignored are neither copied nor counted.
				if (flashfile.isIgnoredForFbvDownload()) {
					continue;
				}
				File destination = new File(flashfile.getDestinationDir(fbvSubDir), flashfile.getFlashfilenameWithExtension());
				copyFlashfile(destination, flashfile, xusDownloadResultWithFileHashes);
			}
		} catch (FileNotFoundException e) {
			logAndCleanup(fbvSubDir, String.format(COULD_NOT_COPY_REQUESTED_FLASHFILES_THE_INCONSISTEND_FBV_SUBDIRECTORY_PLACEHOLDERVALUE_WILL_BE_DELETED, fbvSubDir), e);
			throw new CopyModuleException(String.format("Could not copy flashfiles %s", flashfiles), e, ID.MISSING_FLASHFILES);
		} catch (CopyModuleException e) {
			logAndCleanup(fbvSubDir, String.format(COULD_NOT_COPY_REQUESTED_FLASHFILES_THE_INCONSISTEND_FBV_SUBDIRECTORY_PLACEHOLDERVALUE_WILL_BE_DELETED, fbvSubDir), e);
			throw e;
		}
	}

	private void logAndCleanup(File fbvSubDir, String message, Exception e) {
		logger.warn(message, e);
		deleteCorruptFbvSubDir(fbvSubDir);
	}

	private void deleteCorruptFbvSubDir(File fbvSubDir) {
		try {
			FileUtils.deleteDirectory(fbvSubDir);
		} catch (IOException e) {
			// If deletion fails now, a shutdown hook tries again at JVM exit; a second failure is
			// only logged.
			logger.warn("Could not delete directory " + fbvSubDir + " trying to delete it with shutdown hook", e);
			Thread shutDownThreadDeleteFbVDir = ThreadUtil.createIbThread(() -> {

				try {
					FileUtils.deleteDirectory(fbvSubDir);
				} catch (IOException ex) {
					logger.warn("Could not delete the directory with the corrupt MD5 file: " + fbvSubDir, ex);
				}
			}, "DeleteCorruptFbvSubDir");

			Runtime.getRuntime().addShutdownHook(shutDownThreadDeleteFbVDir);
		}
	}

	/**
	 * copy file from source to destination. In the RDS_OVER_XUS use case, this method will validate the checksum of the downloaded files.
	 * 
	 * @param source
	 *            from where to copy
	 * @param destination
	 *            where to copy
	 * @param xusDownloadResultWithFileHashes
	 *            contains information about file hashes, expected from XUS.
	 * @throws CopyModuleException
	 *             if not successful
	 * @throws ControlFlowException
	 *             if operation was aborted
	 */
	private void copyAndCheck(TFile source, File destination, XusDownloadResultWithFileHashes xusDownloadResultWithFileHashes) throws CopyModuleException, ControlFlowException {
		logger.debug(String.format("Copying source -> destination: %s -> %s", source, destination));

		// One attempt with no delay. Any exception from copyFile leaves the loop at once, so a
		// larger count would not retry on failure.
		int attemptCount = 1;
		long delayBetweenAttempts = 0;

		ExecuteAndRetryStrategy retryStrategy = ExecuteAndRetryStrategy.create(attemptCount, delayBetweenAttempts);
		while (retryStrategy.shouldAttempt()) {
			copyFile(source, destination, xusDownloadResultWithFileHashes);
			retryStrategy.stopAttempting();// no retry
		}
	}

	@SuppressFBWarnings(value = {"OBL_UNSATISFIED_OBLIGATION"}, justification = "Possibly unclosed DecoratingInputStream is used in the underlying library.")
	private void copyFile(TFile source, File destination, XusDownloadResultWithFileHashes xusDownloadResultWithFileHashes) throws CopyModuleException, ControlFlowException {
		// 100 * 1024 = 102400 bytes per read.
		byte[] buffer = new byte[CHUNK_SIZE];
		int size;
		long copiedSize = 0;
		try (TFileInputStream fis = new TFileInputStream(source); BufferedInputStream bufferedInputStream = new BufferedInputStream(fis);
				FileOutputStream fos = new FileOutputStream(destination); BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fos);) {

			// read returns -1 only at end of stream; a shorter read writes just that many bytes.
			while ((size = bufferedInputStream.read(buffer)) > -1) {
				copiedSize = copyChunks(source, destination, bufferedOutputStream, buffer, size, copiedSize);
			}
		} catch (ControlFlowException e) {
			// The streams are closed here, so the half-written destination can be deleted.
			deleteFileIfNecessary(destination);
			throw e;
		} catch (IOException e) {
			// Lists the source's root down to depth 4 for diagnosis before the failure is
			// reported.
			new DatasourceLogger(externalSearchPaths.getAllPaths()).logContentOfRootOfFile(source, DEPTH_4);

			logger.warn(String.format("IOException while copying file. Already copied %s of %s", SISizes.format(copiedSize), SISizes.format(source.length())));
			throw new CopyModuleException(String.format("Could not copy file %s / %s", source.getAbsoluteFile(), e.getMessage()), e, ID.MISSING_FLASHFILES);
		}

		// check md5 only if we are in RDS_OVER_XUS use case
		if (xusUseCase == XusUseCase.RDS_OVER_XUS && xusDownloadResultWithFileHashes != null) {
			try {
				// The hash is looked up by the bare file name, without directory, so equal names
				// in different subfolders map to the same hash.
				String filenameToCheckHash = FilenameUtils.getName(destination.getAbsolutePath());
				Optional<XusDownloadResultWithFileHashes.FileHash> optionalHash = xusDownloadResultWithFileHashes.getHashForFilename(filenameToCheckHash);
				if (optionalHash.isPresent()) {
					// check md5 sum here
					doMd5Checks(destination, filenameToCheckHash, optionalHash.get());
				} else {
					logger.debug("[XUS_OVER_RDS] No hash present for this file - wont check MD5 hash of: " + filenameToCheckHash);
				}
			} catch (NoSuchAlgorithmException | IOException e) {
				// Both a missing MD5 algorithm and a read error while hashing end up as
				// INVALID_CHECKSUM_ERROR.
				throw new CopyModuleException("No algorithm for MD5.", e, ID.INVALID_CHECKSUM_ERROR);
			}
		}
		// Reached only after a complete copy and a passed or skipped checksum check.
		progressTracker.copied(destination.getName());
	}

	private static void doMd5Checks(File destination, String filenameToCheckHash, XusDownloadResultWithFileHashes.FileHash hash) throws NoSuchAlgorithmException, IOException, CopyModuleException {
		logger.debug(String.format("[XUS_OVER_RDS] Checking MD5 of file '%s' if it matches the expected hash '%s'", filenameToCheckHash, hash.getContentFileMd5()));

		String md5Hash = hash.getContentFileMd5();
		String calculatedmd5HashFromFile = MD5FileChecksum.calculate(destination);
		// Case-insensitive, so upper- and lower-case hex digests compare equal.
		if (!calculatedmd5HashFromFile.equalsIgnoreCase(md5Hash)) {
			// If the file cannot be deleted now, it is deleted at JVM exit, so a file with a wrong
			// checksum does not stay in the FBV.
			if (!destination.delete()) {
				destination.deleteOnExit();
			}
			// write to Aqua report
			AquaReport.logXusDownloadFile(filenameToCheckHash, AquaReport.Prefix.CHECKSUM_ERROR);

			logger.error(String.format("Hash check failed, expected '%s' but was '%s' for '%s'", md5Hash, calculatedmd5HashFromFile, filenameToCheckHash));
			throw new CopyModuleException("Could not validate checksum.", new InvalidChecksumException("Invalid MD5 checksum.", destination.getAbsolutePath()), ID.INVALID_CHECKSUM_ERROR);
		}

	}

	private long copyChunks(TFile source, File destination, BufferedOutputStream bufferedOutputStream, byte[] buffer, int size, long copiedSize) throws ControlFlowException, IOException {
		ibAbortSupporter.throwAbortExceptionIfNecessary(this, "aborted copyFile()");
		bufferedOutputStream.write(buffer, 0, size);
		copiedSize += size;
		progressTracker.copying(destination.getName(), copiedSize);
		// Logs only when the total is an exact multiple of 20 MiB (20971520). With full
		// 102400-byte chunks, this first happens at 104857600 bytes (100 MiB). Shorter reads can
		// shift or skip it.
		if (copiedSize % TWENTY_MEGABYTES == 0) {
			logger.debug(String.format("Copied %s of %s", SISizes.format(copiedSize), SISizes.format(source.length())));
		}
		return copiedSize;
	}

	private void deleteFileIfNecessary(File destination) {
		if (ibAbortSupporter.isAborted()) {
			String absolutePath = destination.getAbsolutePath();
			logger.warn("aborted copy process from outside- we delete last begun copy name=" + absolutePath);
			boolean deleteOK = destination.delete();
			if (!deleteOK) {
				logger.error("delete/revert file did not work absolutePath=" + absolutePath);
			} else {
				logger.debug("deleted last begun copy name=" + absolutePath);
			}
		}
	}

	private void createMetadataFile(File targetFolder, FwInfo fwInfo) {
		Optional<TFile> sourceFile = fwInfo.getMainFlashfile().getSourceFile();
		// Without a source for the main flashfile no metadata file is written.
		if (sourceFile.isEmpty()) {
			// no source exists, and thus cannot write the MetaDatafile, so exit out
			return;
		}

		// Milliseconds since the epoch.
		long currentTime = new Date().getTime();
		try {
			MetadataType.createOrUpdateFile(targetFolder, currentTime);
		} catch (MetadataTypeException e) {
			// A metadata failure is only logged and does not fail the copy.
			logger.error("Could not create Metadatafile in: " + targetFolder, e);
		}
	}

	private void ensureWeHaveEnoughSpace(Iterable<FwInfo> toCopy) throws CopyModuleException, MissingSizeException {
		long neededSpace = getNeededSpace(toCopy);
		logger.info(String.format("Needed space to copy flashfiles: %s", SISizes.format(neededSpace)));
		long usableSpaceInFbv = diskspaceCalculator.getUsableSpaceOnDrive(fbv);

		// The FBV is only cleaned when space is short. keepTimestamp and neededSpace are passed on
		// to CleanFBV.
		if (usableSpaceInFbv < neededSpace) {
			logger.info(String.format("Not enough space left in FBV. %s can be used, but %s are needed.", SISizes.format(usableSpaceInFbv), SISizes.format(neededSpace)));
			CleanFBV cleanFbv = new CleanFBV();
			cleanFbv.cleanFbv(keepTimestamp, neededSpace, fbv);
		}
		// Reads usable space again after a possible cleaning and throws if it is still too small.
		checkAvailableFreeSpace(neededSpace);
	}

	private long getNeededSpace(Iterable<FwInfo> toCopy) throws MissingSizeException {

		long neededSpace = 0;
		for (FwInfo fwInfo : toCopy) {
			// Throws MissingSizeException for a FwInfo whose size could not be set.
			neededSpace += fwInfo.calculateSize();
		}

		return neededSpace;
	}

	/**
	 * ideally all FWINfos should have their file size so we can compute that all will fit on fbv disk
	 * 
	 * @param neededSpace
	 * @throws CopyModuleException
	 */
	private void checkAvailableFreeSpace(long neededSpace) throws CopyModuleException {
		long usableFbvSpaceOnDisk = diskspaceCalculator.getUsableSpaceOnDrive(fbv);
		if (neededSpace > usableFbvSpaceOnDisk) {
			throw new CopyModuleException(
					String.format("Not enough free space for copy operation. Needed = %s <<-->> Usable Space on drive (free space - minFreeSpace) = %s", SISizes.format(neededSpace),
							SISizes.format(usableFbvSpaceOnDisk)),
					ID.NOT_ENOUGH_SPACE_FOR_COPY_OPERATION);
		}
	}

	private void updateFilesizes(Iterable<FwInfo> fwInfos) {
		for (FwInfo fwInfo : fwInfos) {
			fwInfo.updateFilesizes();
		}
	}
}
