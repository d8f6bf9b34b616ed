package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.io.zip.FilesZipper;
import com.ixtatia.ib.common.io.zip.LogZipper;
import com.ixtatia.ib.common.io.zip.LogZipperBuilder;
import com.ixtatia.ib.common.io.zip.ZipArchiveManager;
import com.ixtatia.ib.common.io.zip.ZipService;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.time.SystemTime;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Implementation of {@link ZipService}
 *
 */
public class ZipServiceImpl implements ZipService {

    private static final IBProtocol logger = IBProtocol.getLogger(ZipServiceImpl.class);

    /**
     * Set on creation and on reset. Used in {@link #zipLogs(String, String, File)}.
     */
    private long timestampOfCreation;

    public ZipServiceImpl() {
        // Sets the timestamp so zipLogs always has a value, even if reset is never called.
        reset();
    }

    /**
     * Returns millisecond timestamp of creation or of the last reset.
     * @return millisecond timestamp
     * @see System#currentTimeMillis()
     */
    public long getTimestampOfCreation() {
        return timestampOfCreation;
    }

    @Override
    public void reset() {
        // Wall-clock milliseconds. Calling reset moves this value, and later zipLogs calls build
        // their LogZipper from it.
        timestampOfCreation = SystemTime.wallClockMillis();
    }

    @Override
    public void zipFiles(List<File> filesToZip, File targetZipFile) throws IOException {
        // Never adds to an existing archive. The target must not exist yet, and this is checked
        // before any input file is read.
        if (targetZipFile.exists()) {
            throw new IllegalStateException("Can't zip '" + filesToZip + "' into existing archive '" + targetZipFile + "'");
        }

        new FilesZipper().zip(filesToZip, targetZipFile);
    }

    @Override
    public void moveToZipFile(File fileToZip, File targetZipFile) throws IOException {
        // try-with-resources closes the archive manager even when moving the file fails.
        try (ZipArchiveManager zipArchiveManager = ZipArchiveManager.create(targetZipFile)) {
            zipArchiveManager.moveToZip(fileToZip);
        }
    }

    /**
     * Zips the log directory with a {@link LogZipper} built from the creation timestamp.
     */
    public void zipLogs(String sessionId, String diogenesNameMasterEcu, File logDirectory) {
        logger.debug("Zip log files. Session ID: " + sessionId);

        // Gets the creation or last reset timestamp, not the time of this call.
        LogZipper logZipper =
                new LogZipperBuilder(timestampOfCreation, logDirectory, sessionId, diogenesNameMasterEcu)
                        .build();
        logZipper.start();
    }
}
