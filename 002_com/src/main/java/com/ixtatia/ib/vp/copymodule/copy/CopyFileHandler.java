package com.ixtatia.ib.vp.copymodule.copy;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.abort.IIbAbortSupporter;
import com.ixtatia.ib.common.util.Md5SumExtractor;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.vp.copymodule.clean.CleanFBV;
import com.ixtatia.ib.vp.copymodule.clean.DiskspaceCalculator;
import com.ixtatia.ib.vp.copymodule.clean.MetadataDirectoryPolicy;
import com.ixtatia.ib.vp.copymodule.clean.MetadataType;
import com.ixtatia.ib.vp.copymodule.exception.CopyModuleException;
import com.ixtatia.ib.vp.copymodule.exception.ID;
import com.ixtatia.ib.vp.copymodule.exception.InvalidChecksumException;
import com.ixtatia.ib.vp.copymodule.exception.MetadataTypeException;
import com.ixtatia.ib.vp.copymodule.exception.MissingSizeException;
import com.ixtatia.ib.vp.copymodule.utils.ExecuteAndRetryStrategy;
import com.ixtatia.ib.vp.copymodule.utils.SISizes;
import com.google.common.base.Stopwatch;
import com.google.common.collect.Multimap;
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

/**
 * Contains the methods which are used to copy flashfiles to the FBV.
 */
public class CopyFileHandler {

	
	private static final IBProtocol logger = IBProtocol.getLogger(CopyFileHandler.class);

	private static final int DEPTH_4 = 4;
	// 100 kB
	private static final int CHUNK_SIZE = 102400;
	// log every 20MB
	private static final int TWENTY_MEGABYTES = 20971520;

	private final MD5Validator md5Validator;
	private final CopyProgressTracker progressTracker;
	private final IIbAbortSupporter ibAbortSupporter;
	private final DiskspaceCalculator diskspaceCalculator;
	private final File fbv;
	private final long keepTimestamp;
	private final SearchPaths externalSearchPaths;

	/**
	 * 
	 * @param md5Validator
	 * @param progressTracker
	 * @param ibAbortSupporter
	 * @param diskspaceCalculator
	 * @param fbv
	 * @param keepTimestamp
	 *            The FwInfos that were used for the last copy-process in the
	 *            same directory must not be deleted.<br>
	 *            The timestamps of their folders have to be higher than this
	 *            value.<br>
	 *            A timestamp value of <code>0</code> assumes that no files must
	 *            be kept.
	 * @param externalSearchPaths
	 */
	public CopyFileHandler(MD5Validator md5Validator, CopyProgressTracker progressTracker,
			IIbAbortSupporter ibAbortSupporter, DiskspaceCalculator diskspaceCalculator, File fbv,
			long keepTimestamp, SearchPaths externalSearchPaths) {

		this.md5Validator = md5Validator;
		this.progressTracker = progressTracker;
		this.ibAbortSupporter = ibAbortSupporter;
		this.diskspaceCalculator = diskspaceCalculator;
		this.fbv = fbv;
		this.keepTimestamp = keepTimestamp;
		this.externalSearchPaths = externalSearchPaths;
	}

	
	/**
	 * Copy all available flashfiles to the FBV
	 * 
	 * @param searchpaths
	 * @param metadataDirectoryPolicy
	 * @param inFbv
	 * @param resolved
	 * @throws CopyModuleException
	 * @throws InvalidChecksumException
	 * @throws ControlFlowException
	 */
	public void copyToFbv(SearchPaths searchpaths, MetadataDirectoryPolicy metadataDirectoryPolicy,
			Collection<FwInfo> inFbv, Collection<FwInfo> resolved) throws CopyModuleException,
			InvalidChecksumException, ControlFlowException {

		// ------------------- Copy resolved FwInfos -------------------
		try {
			// MissingSizeException from the size calculation is rewrapped as a CopyModuleException
			// with the same ID, so callers only handle CopyModuleException for it.
			Collection<FwInfo> copiedFwInfos = copyResolvedFilesToFbv(metadataDirectoryPolicy, resolved,
					searchpaths.getAllPaths());
			// The returned collection holds only FwInfos copied in this run; entries already in
			// the FBV were removed from it before it came back.
			inFbv.addAll(copiedFwInfos);
		} catch (MissingSizeException e) {
			throw new CopyModuleException(e.getMessage(), e,
					e.getId());
		}
	}

	
	private Collection<FwInfo> copyResolvedFilesToFbv(
			MetadataDirectoryPolicy metadataDirectoryPolicy,
			Collection<FwInfo> resolved,
			Collection<File> searchPathsWithHashFiles)
			throws CopyModuleException, MissingSizeException,
			InvalidChecksumException, ControlFlowException {
		// An empty input skips the latebound filtering, the size update, the space check and the
		// hash loading.
		if (resolved.isEmpty()) {
			return Collections.emptyList();
		}

		logger.info("Resolved files for 'copy to FBV' before ignoring latebounds: " + resolved);
		// Ignored latebounds are dropped first, so they neither count towards the needed space nor
		// get copied.
		resolved.forEach(FwInfo::removeIgnoredLatebounds);
		logger.info("Resolved files for 'copy to FBV' after ignoring latebounds: " + resolved);

		// Must run before ensureWeHaveEnoughSpace, because getNeededSpace sums the sizes this call
		// sets.
		updateFilesizes(resolved);
		ensureWeHaveEnoughSpace(resolved, metadataDirectoryPolicy);

		Md5SumExtractor hashsumExtractor = new Md5SumExtractor();
		Multimap<String, String> hashesForFilename = hashsumExtractor
				.getHashes(searchPathsWithHashFiles);
		Collection<File> hashFiles = hashsumExtractor.getHashfiles(searchPathsWithHashFiles); // TODO what about relative search paths and copy of hash files?!?

		// One shared validator gets the hashes from all search paths and is then used for every
		// file copied below.
		md5Validator.addHashes(hashesForFilename);
		Collection<FwInfo> copied = copyAvailableFiles(resolved, md5Validator,
				hashFiles);

		logger.info(String.format("Copied %d FwInfos.", copied.size()));

		// TODO the following method makes a side effect on the variable
		// "copied"!
		removeFbvItemsFromList(copied);

		return copied;
	}

	

	/**
	 * Relies on FwInfo equals/hashCode. removeAll drops every element equal to one that reported
	 * isInFbv().
	 */
	private void removeFbvItemsFromList(Collection<FwInfo> unresolvedFwInfos) {

		// TODO copy collection instead of modifying method parameter
		Collection<FwInfo> alreadyInFbv = Sets.newHashSet();

		for (FwInfo fwInfo : unresolvedFwInfos) {
			if (fwInfo.isInFbv()) {
				alreadyInFbv.add(fwInfo);
			}
		}
		unresolvedFwInfos.removeAll(alreadyInFbv);
	}

	private Collection<FwInfo> copyAvailableFiles(Collection<FwInfo> fwInfosToCopy,
			MD5Validator md5Validator, Collection<File> hashFiles)
			throws CopyModuleException, InvalidChecksumException,
			ControlFlowException {

		// Progress is sized from all FwInfos up front, including those whose files already exist
		// and will be skipped.
		progressTracker.init(FwInfos.createFileSizeMap(fwInfosToCopy));
		Stopwatch watch = Stopwatch.createStarted();

		try {
			for (FwInfo fwInfo : fwInfosToCopy) {
				// Abort is checked between FwInfos. FwInfos finished before the abort stay in the
				// FBV.
				ibAbortSupporter.throwAbortExceptionIfNecessary(this,
						"aborted copyAvailableFiles()");
				doCopy(fwInfo, md5Validator, hashFiles);
			}

			return fwInfosToCopy;

		} finally {
			// Runs in finally, so the elapsed time is logged even when a copy fails or is aborted.
			watch.stop();
			TimeUnit unit = TimeUnit.MILLISECONDS;
			logger.debug(String.format("Time used for copying FwInfos: %d %s",
					watch.elapsed(unit), unit));
		}
	}

	private void doCopy(FwInfo fwInfo, MD5Validator md5Validator,
			Collection<File> hashFiles) throws CopyModuleException,
			InvalidChecksumException, ControlFlowException {

		File fwInfoTargetDirectory = createFlashfileTargetFolder(new File(fbv,
				fwInfo.getRelativeTargetFolder()));

		copyAllFlashfiles(fwInfoTargetDirectory, fwInfo, md5Validator, hashFiles);
		// Only reached when every flashfile of this FwInfo was copied or already present, so a
		// failed copy leaves no metadata file.
		createMetadataFile(fwInfoTargetDirectory, fwInfo);
	}

	private File createFlashfileTargetFolder(File targetFolder)
			throws CopyModuleException {

		if (targetFolder.exists()) {
			return targetFolder;
		}

		// mkdirs() also returns false when the folder appeared in the meantime, so failure counts
		// only if the folder still does not exist.
		boolean creationFailed = !targetFolder.mkdirs();

		if (creationFailed && !targetFolder.exists()) {
			throw new CopyModuleException("Could not create target folder: "
					+ targetFolder.getAbsolutePath(), ID.FBV_FOLDER_CREATION_ERROR);
		}

		return targetFolder;
	}

	
	private void copyAllFlashfiles(File fbvSubDir, FwInfo fwInfo,
			MD5Validator md5Validator, Collection<File> hashFiles)
			throws CopyModuleException, InvalidChecksumException,
			ControlFlowException {

		// For an FwInfo already in the FBV, the main flashfile and latebounds are skipped; only
		// its delta files are copied.
		if (!fwInfo.isInFbv()) {
			copyMainFlashfile(fbvSubDir, fwInfo, md5Validator, hashFiles);
			copyFlashfiles(fbvSubDir, fwInfo.getLateboundFiles(), md5Validator,
					hashFiles);
		}
		copyFlashfiles(fbvSubDir, fwInfo.getDeltaFiles(), md5Validator,
				hashFiles);
	}

	private void copyMainFlashfile(File fbvSubDir, FwInfo fwInfo,
			MD5Validator md5Validator, Collection<File> hashFiles)
			throws CopyModuleException, InvalidChecksumException,
			ControlFlowException {

		try {
			Flashfile mainFlashfile = fwInfo.getMainFlashfile();
			File destination = new File(fbvSubDir, mainFlashfile.getName());
			copyFlashfile(fbvSubDir, destination, mainFlashfile, md5Validator,
					hashFiles);
		} catch (CopyModuleException e) {
			// Any failure deletes the whole target subdirectory, including files copied earlier
			// into it, then rethrows.
			logAndCleanup(
					fbvSubDir,
					String.format(
							"Could not copy requested flashfiles. The inconsistend FBV subdirectory %s will be deleted.",
							fbvSubDir), e);
			if (e.getCause() instanceof FileNotFoundException
					&& !fwInfo.getMainFlashfile().getSourceFile().filter(File::exists).isPresent()) {
				throw new CopyModuleException(e.getMessage(), e,
						ID.MISSING_MAIN_FLASHFILE);
			}
			throw e;
		} catch (InvalidChecksumException e) {
			logAndCleanup(
					fbvSubDir,
					String.format(
							"Found MD5 mismatch. The inconsistend FBV subdirectory %s will be deleted.",
							fbvSubDir), e);
			throw e;
		} catch (FileNotFoundException e) {
			logAndCleanup(
					fbvSubDir,
					String.format(
							"Could not copy requested flashfiles. The inconsistend FBV subdirectory %s will be deleted.",
							fbvSubDir), e);
			// A missing main file gets ID.MISSING_MAIN_FLASHFILE; missing latebound or delta files
			// get ID.MISSING_FLASHFILES.
			throw new CopyModuleException(e.getMessage(), e,
					ID.MISSING_MAIN_FLASHFILE);
		}
	}

	private void copyFlashfile(File fbvSubDir, File destination,
			Flashfile flashfile, MD5Validator md5Validator,
			Iterable<File> hashFiles) throws FileNotFoundException,
			InvalidChecksumException, CopyModuleException,
			ControlFlowException {
		TFile source = flashfile.getSourcefile();
		// FIXME maybe here check also for filesize to possibly
		// re-copy file, again already on trueZIP level
		// FIXME maybe ask before overwriting?
		if (!destination.exists()) {
			copyAndCheck(fbvSubDir, source, destination, md5Validator,
					hashFiles);
		} else {
			logger.info(String.format(
					"File was not copied, because it already exists: %s",
					destination));
		}
	}

	private void copyFlashfiles(File fbvSubDir,
			Collection<Flashfile> flashfiles, MD5Validator md5Validator,
			Collection<File> hashFiles) throws CopyModuleException,
			InvalidChecksumException, ControlFlowException {

		try {

			for (Flashfile flashfile : flashfiles) {
				File destination = new File(
						flashfile.getDestinationDir(fbvSubDir),
						flashfile.getName());
				copyFlashfile(fbvSubDir, destination, flashfile, md5Validator,
						hashFiles);
			}

		} catch (FileNotFoundException e) {
			logAndCleanup(
					fbvSubDir,
					String.format(
							"Could not copy requested flashfiles. The inconsistend FBV subdirectory %s will be deleted.",
							fbvSubDir), e);

			throw new CopyModuleException(String.format(
					"Could not copy flashfiles %s", flashfiles), e,
					ID.MISSING_FLASHFILES);

		} catch (CopyModuleException e) {
			logAndCleanup(
					fbvSubDir,
					String.format(
							"Could not copy requested flashfiles. The inconsistend FBV subdirectory %s will be deleted.",
							fbvSubDir), e);
			throw e;
		} catch (InvalidChecksumException e) {
			logAndCleanup(
					fbvSubDir,
					String.format(
							"Found MD5 mismatch. The inconsistend FBV subdirectory %s will be deleted.",
							fbvSubDir), e);
			throw e;
		}
	}

	private void logAndCleanup(File fbvSubDir, String message, Exception e) {
		logger.warn(message, e);
		deleteCorruptFbvSubDir(fbvSubDir);
	}

	// TODO The following method has no closed-transaction behavior!!
	private void deleteCorruptFbvSubDir(File fbvSubDir) {

		try {
			// If deletion fails now, a shutdown hook tries again when the JVM exits. Each failure
			// registers its own hook.
			FileUtils.deleteDirectory(fbvSubDir);
		} catch (IOException e) {
			logger.warn("Could not delete directory " + fbvSubDir
					+ " trying to delete it with shutdown hook", e);

			Thread shutDownThreadDeleteFbVDir = ThreadUtil.createIbThread(
					() -> {
						try {
							FileUtils.deleteDirectory(fbvSubDir);
						} catch (IOException ex) {
							logger.warn(
									"Could not delete the directory with the corrupt MD5 file: "
											+ fbvSubDir, ex);
						}
					}, "DeleteCorruptFbvSubDir");
			Runtime.getRuntime().addShutdownHook(shutDownThreadDeleteFbVDir);
			
		}
	}

	private void copyAndCheck(File destinationDir, TFile source,
			File destination, MD5Validator md5Validator,
			Iterable<File> hashFiles) throws InvalidChecksumException,
			CopyModuleException, ControlFlowException {

		logger.info(String.format("Copying source -->> destination: %s -->> %s", source, destination));

		// Only InvalidChecksumException is handed to the strategy. Any other exception leaves the
		// loop at once. The loop ends normally when prepareAndValidate calls stopAttempting().
		ExecuteAndRetryStrategy retryStrategy = new ExecuteAndRetryStrategy(1, 0L);
		while (retryStrategy.shouldAttempt()) {
			try {
				prepareAndValidate(destinationDir, source, destination,
						md5Validator, hashFiles, retryStrategy);
			} catch (InvalidChecksumException e) {
				logger.warn(e.getMessage(), e);
				retryStrategy.errorOccured(e);
			}
		}
	}

	/**
	 * Copies all hashfiles to the FBV, writes the file to the FBV, checks the
	 * written file with the provided md5validators and breaks out of the retry
	 * loop if everything was ok
	 * 
	 * @throws CopyModuleException
	 * @throws InvalidChecksumException
	 * @throws ControlFlowException
	 */
	private void prepareAndValidate(File destinationDir, TFile sourceFile,
			File destinationFile, MD5Validator md5Validator,
			Iterable<File> hashFiles, ExecuteAndRetryStrategy retryStrategy)
			throws CopyModuleException, InvalidChecksumException,
			ControlFlowException {
		// Hash files are copied before the flashfile so they are in the target folder even if the
		// checksum check fails.
		copyBackpackHashfiles(destinationDir, sourceFile, hashFiles);

		copyFile(sourceFile, destinationFile);

		checkFile(destinationFile, md5Validator);

		// Reached only after a complete copy and a checksum check that did not throw.
		retryStrategy.stopAttempting();
	}

	private void checkFile(File destinationFile, MD5Validator md5Validator)
			throws InvalidChecksumException {
		try {
			// Resumed in finally, so a checksum failure does not leave the progress paused.
			progressTracker.pauseProgress(true, "Validating Checksum...");
			validateFiles(destinationFile, md5Validator);
		} finally {
			progressTracker.pauseProgress(false);
		}
	}

	private void validateFiles(File destination,
			MD5Validator... md5Validators) throws InvalidChecksumException {
		for (MD5Validator md5 : md5Validators) {

			// Null validators passed through the varargs are skipped rather than failing.
			if (md5 == null) {
				continue;
			}

			try {
				// Only InvalidChecksumException rejects the file. NoSuchAlgorithmException and
				// IOException are logged, and the file is then treated as passed.
				md5.validate(destination);
			} catch (NoSuchAlgorithmException e) {
				logger.warn(
						String.format(
								"Could not verify the integrity of %s.", destination), e);
			} catch (IOException e) {
				logger.warn(String.format(
						"Problem with integrity check of %s.", destination), e);
			}
		}
	}

	/**
	 * Copies all hashfiles which are on the same drive as the given flashfile
	 * to the FBV
	 * @throws CopyModuleException 
	 */
	private void copyBackpackHashfiles(File destinationDir,
			TFile currentFlashfile, Iterable<File> hashfiles) throws CopyModuleException {

		for (File currentHashfile : hashfiles) {
			copyBackpackHashfile(destinationDir, currentFlashfile,
					currentHashfile);
		}

	}

	/**
	 * Copies the given hashfile to the destination directory if it is on the
	 * same drive as the given source file
	 * @throws CopyModuleException 
	 */
	private void copyBackpackHashfile(File destinationDir,
			TFile currentFlashfile, File currentHashfile) throws CopyModuleException {
		if (!isOnSameDrive(currentFlashfile, currentHashfile)) {
			return;
		}
		// An existing hash file of the same name in the target folder is not replaced.
		File dest = new File(destinationDir, currentHashfile.getName());
		if (!dest.exists()) {
			try {
				FileUtils.copyFile(currentHashfile, dest);
			} catch (IOException e) {
				throw new CopyModuleException("Could not copy "
						+ currentHashfile.getName() + " --> " + e.getMessage(), e,
						ID.MISSING_FLASHFILES);
			}

		}
	}

	private boolean isOnSameDrive(TFile srcFile, File hashFile) {
		// Compares only the first character of both absolute paths, ignoring case. "C:\a" and
		// "c:\b" match. On systems where absolute paths start with "/", every pair matches.
		return hashFile.getAbsolutePath().subSequence(0, 1).toString()
				.equalsIgnoreCase(srcFile.getAbsolutePath().subSequence(0, 1).toString());
	}

	/**
	 * Copy the source file to the destination file.<br>
	 * Also publish the copy progress to the {@link #progressTracker}.
	 * 
	 * @param source
	 * @param dest
	 * @throws CopyModuleException
	 * @throws ControlFlowException
	 */
	private void copyFile(TFile source, File dest) throws CopyModuleException, ControlFlowException {

		byte[] buf = new byte[CHUNK_SIZE];
		int size;
		long copiedSize = 0;


		try (TFileInputStream fis = new TFileInputStream(source);
				BufferedInputStream bis = new BufferedInputStream(fis);
				FileOutputStream fos = new FileOutputStream(dest);
				BufferedOutputStream bos = new BufferedOutputStream(fos);) {
			// read() returns -1 only at the end of the stream, so each loop pass writes at least
			// one byte.
			while ((size = bis.read(buf)) > -1) {
				// On abort the exception leaves the loop, try-with-resources closes the streams,
				// and the partial destination is then deleted.
				ibAbortSupporter.throwAbortExceptionIfNecessary(this,
						"aborted copyFile()");
				bos.write(buf, 0, size);
				copiedSize = copiedSize + size;
				progressTracker.copying(dest.getName(), copiedSize);
				
				// log only every 20 MB
				if ((copiedSize % TWENTY_MEGABYTES == 0)) {
					logger.debug(String.format("Copied %s of %s", SISizes.format(copiedSize),	SISizes.format(source.length())));
				}
			
			}

		} catch (ControlFlowException e) {
			deleteFileIfNecessary(dest); // destination may be deleted if there is an abort
			throw e;
		} catch (IOException e) {
			// Before rethrowing, the content under the root of the source is logged to depth 4 to
			// help find a missing data source.
			new DatasourceLogger(externalSearchPaths.getAllPaths())
					.logContentOfRootOfFile(source, DEPTH_4);
			logger.warn(String.format(
					"IOException while copying file. Already copied %s of %s",
					SISizes.format(copiedSize), SISizes.format(source.length())));

			throw new CopyModuleException(String.format("Could not copy file %s / %s", source
					.getAbsoluteFile(), e.getMessage()), e, ID.MISSING_FLASHFILES);
		}

		// Reported only after the streams were closed without error.
		progressTracker.copied(dest.getName());
	}

	private void deleteFileIfNecessary(File dest) {
		if (ibAbortSupporter.isAborted()) {
			String absolutePath = dest.getAbsolutePath();
			logger.warn("aborted copy process from outside- we delete last begun copy name=" + absolutePath);
			boolean deleteOK = dest.delete();
			if (!deleteOK) {
				logger.error("delete/revert file did not work absolutePath=" + absolutePath);
			}
		}
	}

	/**
	 * this should only be called after successful copy has been done (so that
	 * metadata files are not copied)
	 * 
	 * @param targetFolder
	 *            flashfile target folder
	 * @param fwInfo
	 *            fwInfo with sourcefile
	 */
	private void createMetadataFile(File targetFolder, FwInfo fwInfo) {

		// A main flashfile without a source file gets no metadata file.
		Optional<TFile> sourceFile = fwInfo.getMainFlashfile().getSourceFile();
		if (!sourceFile.isPresent()) {
			return;
		}

		long currentTime = new Date().getTime();
		try {
			MetadataType.createOrUpdateFile(targetFolder, currentTime);
		} catch (MetadataTypeException e) {
			// Failure is only logged; the FwInfo still counts as copied.
			logger.error("Could not create Metadatafile in: " + targetFolder);
		}

	}

	/**
	 * Calculate space need for "toCopy"-Collection and ensure that it is
	 * available on FBV device (make free space etc.)
	 * 
	 * @param toCopy
	 *            will be copied in next step
	 * @param metadataDirectoryPolicy 
	 * @throws CopyModuleException
	 * @throws MissingSizeException
	 */
	private void ensureWeHaveEnoughSpace(Iterable<FwInfo> toCopy,
			MetadataDirectoryPolicy metadataDirectoryPolicy) throws CopyModuleException,
			MissingSizeException {
		// precondition:
		// - about the highes possible bad case:
		// - FwInfos are already updated regarding {@see #updateFilesizes(Collection)}

		long neededSpace = getNeededSpace(toCopy);
		logger.info(String.format("Needed space to copy flashfiles: %s", SISizes.format(neededSpace)));
		
		long usableSpaceInFbv = diskspaceCalculator.getUsableSpaceOnDrive(fbv);
		// The FBV is cleaned only when space is short. The FwInfos covered by keepTimestamp are
		// passed on to the cleaner.
		if (usableSpaceInFbv < neededSpace) {

			logger.info(String.format(
					"Not enough space left in FBV. %s can be used, but %s are needed.",
					SISizes.format(usableSpaceInFbv),
					SISizes.format(neededSpace)));

			CleanFBV cleanFbv = new CleanFBV();
			cleanFbv.cleanFbv(keepTimestamp, neededSpace, fbv, metadataDirectoryPolicy);
		}

		// Usable space is measured again, because cleaning may not free enough. If it is still
		// short, the copy fails before any file is written.
		checkAvailableFreeSpace(neededSpace);
	}

	/**
	 * Determine the space, which is needed to copy all flashfiles belonging to
	 * the given "FwInfos"
	 * 
	 * @param toCopy
	 * @return
	 * @throws MissingSizeException
	 *             occurs if size of a flashfile is missing.<br>
	 *             The sizes of all files should be known after the PACKx have
	 *             been read.
	 */
	private long getNeededSpace(Iterable<FwInfo> toCopy)
			throws MissingSizeException {

		long neededSpace = 0;

		for (FwInfo fwInfo : toCopy) {
			// Sums sizes over all FwInfos, including files that already exist in the FBV, so the
			// estimate can exceed what is written.
			neededSpace += fwInfo.calculateSize();
		}
		return neededSpace;
	}

	/**
	 * Check if enough free space is available on FBV device
	 * 
	 * @param neededSpace
	 * @throws CopyModuleException
	 *             if there is not enough free space
	 */
	private void checkAvailableFreeSpace(long neededSpace)
			throws CopyModuleException {
		// precondition:
		// - about the highes possible bad case:
		// - FwInfos are already updated regarding {@see #updateFilesizes(Collection)}

		long usableFbvSpaceOnDisk = diskspaceCalculator.getUsableSpaceOnDrive(fbv);

		if (neededSpace > usableFbvSpaceOnDisk) {
			throw new CopyModuleException(
					String.format(
							"Not enough free space for copy operation. Needed = %s <<-->> Usable Space on drive (free space - minFreeSpace) = %s",
							SISizes.format(neededSpace),
							SISizes.format(usableFbvSpaceOnDisk)),
					ID.NOT_ENOUGH_SPACE_FOR_COPY_OPERATION);
		}
	}

	/**
	 * This is needed to set the right size of TruezipFiles as well as of
	 * latebounds/deltafiles
	 * 
	 * @param fwInfos
	 * @throws CopyModuleException
	 */
	private void updateFilesizes(Iterable<FwInfo> fwInfos)
			throws CopyModuleException {
		for (FwInfo fwInfo : fwInfos) {
			fwInfo.updateFilesizes();
		}
	}

}
