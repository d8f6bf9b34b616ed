/*
 * Copies resolved firmware infos and their flashfiles into the FBV directory tree and returns
 * those that were newly added. copyToFbv passes the resolved list through one pipeline: ignored
 * latebounds are pruned, file sizes refreshed, disk space checked (with an FBV cleanup and a
 * recheck if short), and then each FwInfo is copied into its own subdirectory followed by a
 * metadata file. The progress tracker is initialised with all sizes before copying and is fed
 * after every chunk, and the abort supporter is polled before each FwInfo and each chunk. When a
 * flashfile copy fails, the whole FwInfo subdirectory is deleted, or deletion is deferred to JVM
 * shutdown, so that half-filled folders do not look complete on a later run.
 */
package com.ixtatia.ib.vp.copymodulerds.copy;

import com.ixtatia.fusoko.SuppressFBWarnings;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.abort.IIbAbortSupporter;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.vp.common.copymodule.CopyModuleException;
import com.ixtatia.ib.vp.common.copymodule.DiskspaceCalculator;
import com.ixtatia.ib.vp.common.copymodule.Flashfile;
import com.ixtatia.ib.vp.common.copymodule.FwInfo;
import com.ixtatia.ib.vp.common.copymodule.FwInfos;
import com.ixtatia.ib.vp.common.copymodule.ID;
import com.ixtatia.ib.vp.common.copymodule.MissingSizeException;
import com.ixtatia.ib.vp.common.copymodule.SearchPaths;
import com.ixtatia.ib.vp.copymodulerds.clean.MetadataType;
import com.ixtatia.ib.vp.copymodulerds.exception.MetadataTypeException;
import com.ixtatia.ib.vp.copymodulerds.utils.ExecuteAndRetryStrategy;
import com.ixtatia.ib.vp.copymodulerds.utils.SISizes;
import com.ixtatia.ib.vp.copymodulexus.clean.CleanFBV;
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
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;

class CopyFileHandler {

    private static final IBProtocol logger = IBProtocol.getLogger(CopyFileHandler.class);
    /**
     * Tree depth handed to the diagnostic datasource dump written when a copy fails with an
     * IOException.
     */
    private static final int DEPTH_4 = 4;
    /**
     * Read buffer of 102400 bytes, so progress and abort checks happen at most once per read of
     * this size.
     */
    private static final int CHUNK_SIZE = 100 * 1024;
    /**
     * 20971520 bytes; the debug progress line is written only when the running total is an exact
     * multiple of this.
     */
    private static final int TWENTY_MEGABYTES = 20 * 1024 * 1024;
    private final CopyProgressTracker progressTracker;
    private final IIbAbortSupporter ibAbortSupporter;
    private final DiskspaceCalculator diskspaceCalculator;
    private final File fbv;

    /**
     * Passed unchanged to CleanFBV when space has to be freed.
     */
    private final long keepTimestamp;
    /**
     * Used only to build the diagnostic datasource log after a failed copy.
     */
    private final SearchPaths externalSearchPaths;

    public CopyFileHandler(CopyProgressTracker progressTracker, IIbAbortSupporter ibAbortSupporter,
            DiskspaceCalculator diskspaceCalculator, File fbv, long keepTimestamp, SearchPaths externalSearchPaths) {
        this.progressTracker = progressTracker;
        this.ibAbortSupporter = ibAbortSupporter;
        this.diskspaceCalculator = diskspaceCalculator;
        this.fbv = fbv;
        this.keepTimestamp = keepTimestamp;
        this.externalSearchPaths = externalSearchPaths;
    }

    /**
     * inFbv must accept additions; a MissingSizeException from size calculation is rethrown as
     * CopyModuleException with the same ID.
     */
    public void copyToFbv(SearchPaths searchPaths, Collection<FwInfo> inFbv, Collection<FwInfo> resolved)
            throws CopyModuleException, ControlFlowException {
        try {
            Collection<FwInfo> copiedFwInfos = copyResolvedFilesToFbv(resolved, searchPaths.getAllPaths());
            inFbv.addAll(copiedFwInfos);
        } catch (MissingSizeException e) {
            throw new CopyModuleException(e.getMessage(), e, e.getId());
        }
    }

    private Collection<FwInfo> copyResolvedFilesToFbv(Collection<FwInfo> resolved, Collection<File> searchPathsWithHashFiles)
            throws CopyModuleException, MissingSizeException, ControlFlowException {
        // An empty list returns at once, so no space check, progress initialisation or logging
        // happens.
        if (resolved.isEmpty()) {
            return Collections.emptyList();
        }
		logger.info("Resolved files for 'copy to FBV' before ignoring latebounds: " + resolved);
		// Pruning comes first, so the size refresh, space check and copy below all work on the
		// reduced set of latebound files.
		resolved.forEach(FwInfo::removeIgnoredLatebounds);
        logger.info("Resolved files for 'copy to FBV' after ignoring latebounds: " + resolved);
        
        updateFilesizes(resolved);
        
        // Runs before any byte is written, so a space failure leaves the FBV unchanged apart from
        // what the cleanup removed.
        ensureWeHaveEnoughSpace(resolved);
        
        // The returned collection is the same object as resolved, so the removal below also drops
        // entries from the caller's resolved collection.
        Collection<FwInfo> copied = copyAvailableFiles(resolved);
        logger.info(String.format("Copied %d FwInfos.", Integer.valueOf(copied.size())));
        
        // Remove items that already exist in FBV from the returned list
        removeFbvItemsFromList(copied);
        return copied;
    }
    
    private void removeFbvItemsFromList(Collection<FwInfo> unresolvedFwInfos) {
		// Matches are gathered into a separate set and removed afterwards, because removing while
		// iterating the collection would fail with ConcurrentModificationException.
		Collection<FwInfo> alreadyInFbv = Sets.newHashSet();
		for (FwInfo fwInfo: unresolvedFwInfos) {
			if (fwInfo.isInFbv()) {
				alreadyInFbv.add(fwInfo);
			}
		}
		unresolvedFwInfos.removeAll(alreadyInFbv);
	}

    private Collection<FwInfo> copyAvailableFiles(final Collection<FwInfo> fwInfosToCopy) throws CopyModuleException,
            ControlFlowException {
        // Sizes of every FwInfo are registered, including ones already in the FBV whose main file
        // will be skipped.
        progressTracker.init(FwInfos.createFileSizeMap(fwInfosToCopy));
        
        final Stopwatch watch = Stopwatch.createStarted();
        try {
			for (FwInfo fwInfo : fwInfosToCopy) {
				// An abort stops the loop between FwInfos, so the ones handled earlier stay
				// copied.
				ibAbortSupporter.throwAbortExceptionIfNecessary(this, "aborted copyAvailableFiles()");

				doCopy(fwInfo);
			}
			return fwInfosToCopy;
		} finally {
			// The finally block logs the elapsed time on success, on copy errors and on abort
			// alike.
			watch.stop();
			TimeUnit unit = TimeUnit.MILLISECONDS;
			logger.debug(String.format("Time used for copying FwInfos: %d %s", Long.valueOf(watch.elapsed(unit)), unit));
		}
      
    }

    private void doCopy(FwInfo fwInfo) throws CopyModuleException, ControlFlowException {
        // Each FwInfo gets its own subdirectory below the FBV root, given by its relative target
        // folder.
        File fwInfoTargetDirectory = new File(fbv, fwInfo.getRelativeTargetFolder());
        fwInfoTargetDirectory = createFlashfileTargetFolder(fwInfoTargetDirectory);

        copyAllFlashfiles(fwInfoTargetDirectory, fwInfo);

        // Reached only when every flashfile copy succeeded, because each failure throws before
        // this point.
        createMetadataFile(fwInfoTargetDirectory, fwInfo);
    }

    private File createFlashfileTargetFolder(File targetFolder) throws CopyModuleException {
        // An existing folder is reused as it is, and the per-file existence check later skips
        // files already present.
        if (targetFolder.exists()) {
            return targetFolder;
        }

        final boolean creationFailed = !targetFolder.mkdirs();
        if (creationFailed) {
            if (!targetFolder.exists()) {
                // it can be that someone(another thread?) else has created the targetFolder
                // in the meantime. in this case we may continue
                throw new CopyModuleException("Could not create target folder: " + targetFolder.getAbsolutePath(),
                        ID.FBV_FOLDER_CREATION_ERROR);
            }
        }
        return targetFolder;
    }

    private void copyAllFlashfiles(File fbvSubDir, FwInfo fwInfo) throws CopyModuleException, ControlFlowException {
        // For an FwInfo already in the FBV, only its delta files are copied; the main and
        // latebound files are copied only for new entries.
        if (!fwInfo.isInFbv()) {
            copyMainFlashfile(fbvSubDir, fwInfo);
            copyFlashfiles(fbvSubDir, fwInfo.getLateboundFiles());
        }
        copyFlashfiles(fbvSubDir, fwInfo.getDeltaFiles());
    }

    private void copyMainFlashfile(File fbvSubDir, FwInfo fwInfo) throws CopyModuleException, ControlFlowException {
        try {
            final Flashfile mainFlashfile = fwInfo.getMainFlashfile();
            final File destination = new File(fbvSubDir, mainFlashfile.getFlashfilenameWithExtension());
            copyFlashfile(destination, mainFlashfile);
        } catch (CopyModuleException e) {
            // The subdirectory is deleted before the exception is translated, so a failed main
            // copy never leaves partial content behind.
            logAndCleanup(fbvSubDir, String.format(
                    "Could not copy requested flashfiles. The inconsistend FBV subdirectory %s will be deleted.",
                    fbvSubDir), e);
            // The error is reported as a missing main flashfile only when the root cause is
            // FileNotFoundException and the source is absent or no longer exists; any other copy
            // error is rethrown unchanged.
            if (e.getCause() instanceof FileNotFoundException
                    && !fwInfo.getMainFlashfile().getSourceFile().filter(File::exists).isPresent()) {
                throw new CopyModuleException(e.getMessage(), e, ID.MISSING_MAIN_FLASHFILE);
            }
            throw e;
        } catch (FileNotFoundException e) {
            logAndCleanup(fbvSubDir, String.format(
                    "Could not copy requested flashfiles. The inconsistend FBV subdirectory %s will be deleted.",
                    fbvSubDir), e);
            throw new CopyModuleException(e.getMessage(), e, ID.MISSING_MAIN_FLASHFILE);
        }
    }

    private void copyFlashfile(File destination, Flashfile flashfile) throws FileNotFoundException, CopyModuleException,
            ControlFlowException {
        final TFile source = flashfile.getSourcefile();

        // An existing destination is never overwritten or size-checked, which is why an aborted
        // partial file has to be deleted.
        if (!destination.exists()) {
            copy(source, destination);
        } else {
            logger.info(String.format("File was not copied, because it already exists: %s", destination));
        }
    }

    private void copyFlashfiles(File fbvSubDir, Collection<Flashfile> flashfiles) throws CopyModuleException,
            ControlFlowException {
        try {
            for (final Flashfile flashfile : flashfiles) {
                // Each flashfile decides its own destination directory relative to the FwInfo
                // subdirectory, so it may sit in a nested folder.
                final File destination = new File(flashfile.getDestinationDir(fbvSubDir),
                        flashfile.getFlashfilenameWithExtension());
                copyFlashfile(destination, flashfile);
            }
        } catch (FileNotFoundException e) {
            logAndCleanup(fbvSubDir, String.format(
                    "Could not copy requested flashfiles. The inconsistend FBV subdirectory %s will be deleted.",
                    fbvSubDir), e);
            throw new CopyModuleException(String.format("Could not copy flashfiles %s", flashfiles), e,
                    ID.MISSING_FLASHFILES);
        } catch (CopyModuleException e) {
            logAndCleanup(fbvSubDir, String.format(
                    "Could not copy requested flashfiles. The inconsistend FBV subdirectory %s will be deleted.",
                    fbvSubDir), e);
            throw e;
        }
    }

    private void logAndCleanup(File fbvSubDir, String message, Exception e) {
        logger.warn(message, e);
        deleteCorruptFbvSubDir(fbvSubDir);
    }

    /**
     * If immediate deletion fails, a shutdown hook retries at JVM exit; a failure there is only
     * logged.
     */
    private void deleteCorruptFbvSubDir(File fbvSubDir) {
        try {
            FileUtils.deleteDirectory(fbvSubDir);
        } catch (IOException e) {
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
     * Copies the source to the destination using a single-attempt retry strategy.
     *
     * @param source the source file to be copied.
     * @param destination the destination.
     * @throws CopyModuleException in case the file was not copied successfully.
     * @throws ControlFlowException if the copy process was aborted.
     */
    private void copy(final TFile source, final File destination) throws CopyModuleException,
            ControlFlowException {
        logger.debug(String.format("Copying source -> destination: %s -> %s", source, destination));

        // The body runs once: copyFile runs and stopAttempting ends the loop, and an exception
        // from copyFile leaves the method without another attempt.
        final ExecuteAndRetryStrategy retryStrategy = new ExecuteAndRetryStrategy(1, 0);
        while (retryStrategy.shouldAttempt()) {
            copyFile(source, destination);
            retryStrategy.stopAttempting();
        }
    }

    @SuppressFBWarnings(
            value = "OBL_UNSATISFIED_OBLIGATION",
            justification = "Possibly unclosed DecoratingInputStream is used in the underlying library."
    )
    private void copyFile(TFile source, File destination) throws CopyModuleException, ControlFlowException {
        // Declared outside the try so the IOException handler can report how many bytes were
        // written.
        long copiedSize = 0;
        byte[] buffer = new byte[CHUNK_SIZE];

        // Try-with-resources closes the streams in reverse order, so the buffered output is
        // flushed into the file stream before that stream closes.
        try (TFileInputStream fis = new TFileInputStream(source);
            BufferedInputStream bufferedInputStream = new BufferedInputStream(fis);
            FileOutputStream fos = new FileOutputStream(destination);
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fos)) {

            // read returns -1 only at end of stream, which ends the loop; each pass writes exactly
            // the bytes just read.
            for (int size; ((size = bufferedInputStream.read(buffer)) > -1);) {
                // On abort, the streams are closed and the partly written destination is deleted
                // before the abort exception leaves, so the next run does not skip it as already existing.
                ibAbortSupporter.throwAbortExceptionIfNecessary(this, "aborted copyFile()");

                bufferedOutputStream.write(buffer, 0, size);

                copiedSize += size;
                // Progress is reported as the cumulative byte count for this file name after every
                // chunk.
                progressTracker.copying(destination.getName(), copiedSize);

                // If every read fills the buffer, the first match comes after 1024 reads at
                // 104857600 bytes, because 20971520 is not a multiple of 102400.
                if (copiedSize % TWENTY_MEGABYTES == 0) {
                    logger.debug(String.format("Copied %s of %s", SISizes.format(copiedSize),
                            SISizes.format(source.length())));
                }
            }
        } catch (IOException e) {
            // Before wrapping the error, the data source tree around the source file is logged
            // down to DEPTH_4 levels; the partial destination is removed later when the caller
            // deletes the subdirectory.
            new DatasourceLogger(externalSearchPaths.getAllPaths()).logContentOfRootOfFile(source, DEPTH_4);
            logger.warn(String.format("IOException while copying file. Already copied %s of %s",
                    SISizes.format(copiedSize), SISizes.format(source.length())));

            throw new CopyModuleException(String.format("Could not copy file %s / %s", source.getAbsoluteFile(),
                    e.getMessage()), e, ID.MISSING_FLASHFILES);
        } catch (ControlFlowException e) {
            // Only an abort-driven control flow exception triggers deletion, and only when the
            // abort supporter reports the abort.
            deleteFileIfNecessary(destination);
            throw e;
        }

        // Marks the file complete in the tracker, reached only when the whole stream was copied
        // without exception.
        progressTracker.copied(destination.getName());
    }

    private void deleteFileIfNecessary(File destination) {
        if (ibAbortSupporter.isAborted()) {
            String absolutePath = destination.getAbsolutePath();
            logger.warn("aborted copy process from outside- we delete last begun copy name=" + absolutePath);
            boolean deleteOK = destination.delete();
            if (!deleteOK) {
                logger.error("delete/revert file did not work absolutePath=" + absolutePath);
            }
        }
    }

    private void createMetadataFile(File targetFolder, FwInfo fwInfo) {
        Optional<TFile> sourceFile = fwInfo.getMainFlashfile().getSourceFile();
        // Without a source file for the main flashfile, no metadata file is written for this
        // folder.
        if (sourceFile.isEmpty()) {
            return;
        }

        long currentTime = new Date().getTime();
        try {
            // The metadata gets the current time in milliseconds; a failure is only logged and
            // does not undo the copy.
            MetadataType.createOrUpdateFile(targetFolder, currentTime);
        } catch (MetadataTypeException e) {
            logger.error("Could not create Metadatafile in: " + targetFolder);
        }
    }

    /**
     * Calculates the free space on fbv drive and compares this with the needed space to copy .
     * 
     * @param toCopy
     * @throws CopyModuleException
     * @throws MissingSizeException
     */
    private void ensureWeHaveEnoughSpace(Iterable<FwInfo> toCopy) throws CopyModuleException, MissingSizeException {
        // Example: needing 5 GB with 3 GB usable runs CleanFBV for 5 GB, and the recheck below
        // then throws if the space is still short.
        long neededSpace = getNeededSpace(toCopy);
        logger.info(String.format("Needed space to copy flashfiles: %s", SISizes.format(neededSpace)));

        long usableSpaceInFbv = diskspaceCalculator.getUsableSpaceOnDrive(fbv);

        if (usableSpaceInFbv < neededSpace) {
            logger.info(String.format("Not enough space left in FBV. %s can be used, but %s are needed.",
                    SISizes.format(usableSpaceInFbv), SISizes.format(neededSpace)));

            //clean up fbv and try heal copy process
            CleanFBV cleanFbv = new CleanFBV();
            cleanFbv.cleanFbv(keepTimestamp, neededSpace, fbv);
        }
        // Usable space is queried again in all cases, so the result reflects any space the cleanup
        // freed.
        checkAvailableFreeSpace(neededSpace);
    }

    private long getNeededSpace(Iterable<FwInfo> toCopy) throws MissingSizeException {
        long neededSpace = 0;
        for (FwInfo fwInfo : toCopy) {
            // A MissingSizeException from any FwInfo stops the sum and propagates to copyToFbv,
            // which converts it.
            neededSpace += fwInfo.calculateSize();
        }
        return neededSpace;
    }

    private void checkAvailableFreeSpace(long neededSpace) throws CopyModuleException {
        long usableFbvSpaceOnDisk = diskspaceCalculator.getUsableSpaceOnDrive(fbv);
        if (neededSpace > usableFbvSpaceOnDisk) {
            throw new CopyModuleException(
                    String.format("Not enough free space for copy operation. Needed = %s <<-->> "
                                    + "Usable Space on drive (free space - minFreeSpace) = %s",
                            SISizes.format(neededSpace), SISizes.format(usableFbvSpaceOnDisk)),
                    ID.NOT_ENOUGH_SPACE_FOR_COPY_OPERATION);
        }
    }

    private void updateFilesizes(Iterable<FwInfo> fwInfos) {
        for (FwInfo fwInfo : fwInfos) {
            // Sizes are refreshed before the space calculation so that calculateSize works from
            // current values.
            fwInfo.updateFilesizes();
        }
    }
    
}
