package com.ixtatia.ib.common.io.zip;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.string.StringUtils;
import com.google.common.collect.Lists;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Usage:
 * <pre>
 * try (ZipArchiveManager m = ZipArchiveManager.create(new File("myzipfile.zip"))) {
 *            m.moveToZip(new File("file1.txt")); // Will move the file1.txt into the zip file
 *            m.moveToZip(new File("file2.txt")); // Will move the file2.txt into the zip file
 *            // It is successive
 *            m.moveToZip(someListOfFiles); // Will move a list of files that len potentially be huge
 * }
 * // File file1.txt and file2.txt are scheduled for deletion when the JVM exits
 * </pre>
 */
public final class ZipArchiveManager implements AutoCloseable {
    private static final IBProtocol logger = IBProtocol.getLogger(ZipArchiveManager.class);
    private static final int COPY_BUFFER_LENGTH = 4096;
    private static final int MAX_FILENAME_RETRIES = 1000;

    private final Set<String> existingZipEntries = new HashSet<>();
    private final List<File> filesToDeleteOnClose = new ArrayList<>();
    private final File fileTarget;
    private final ZipOutputStream zipOutputStream;

    private ZipArchiveManager(File targetZipFile, FileOutputStream fileOutputStream) {
        this.fileTarget = targetZipFile;
        this.zipOutputStream = new ZipOutputStream(fileOutputStream);
    }

    /**
     * Never returns {@code null} (throws otherwise)
     */
    public static ZipArchiveManager create(final File targetZipFile) throws IOException {
        ZipArchiveManager zipManager;
        // An existing target is kept by renaming it aside first, because opening a
        // FileOutputStream on the path truncates it. Its entries are then copied into the new
        // stream, and the renamed copy is deleted.
        if (targetZipFile.exists()) {
            final File tileTargetWithAlternativeName = createNextFileName(targetZipFile);
            rename(targetZipFile, tileTargetWithAlternativeName);
            if (!tileTargetWithAlternativeName.exists()) {
                throw new IOException("Could not rename existing archive " + targetZipFile);
            }
            zipManager = new ZipArchiveManager(targetZipFile, new FileOutputStream(targetZipFile));
            // Copied entries are recorded in existingZipEntries, so later files with the same
            // names get suffixed names instead of clashing.
            zipManager.copyFrom(tileTargetWithAlternativeName);
            delete(tileTargetWithAlternativeName);
        } else {
            zipManager = new ZipArchiveManager(targetZipFile, new FileOutputStream(targetZipFile));
        }
        return zipManager;
    }

    /**
     * Deletes the temporary file created by the <em> renameTo </em> followed by the copy.
     * A failed deletion is only logged.
     */
    private static void delete(File file) {
        boolean success = file.delete();
        logger.debug("Deleted file " + file + " (" + success + ")");
    }

    private static void rename(File source, File target) {
        boolean success = source.renameTo(target);
        logger.debug("Renamed file " + source + " (" + success + ")");
    }

    private void copyFrom(File fileZipSource) throws IOException {
        try (ZipFile zipFileSource = new ZipFile(fileZipSource)) {
            for (Enumeration<? extends ZipEntry> e = zipFileSource.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                copyZipEntry(zipFileSource, entry);
            }
        } catch (ZipException zipException) {
            throw new IOException("Coult not read input ZIP " + fileZipSource.toString(), zipException);
        }
    }

    private void copyZipEntry(ZipFile zipFileSource, ZipEntry inputSideEntry) throws IOException {
        internalPutNextEntry(inputSideEntry.getName());
        try {
            // Directory entries are written with a name only and no data.
            if (!inputSideEntry.isDirectory()) {
                InputStream inputStream = zipFileSource.getInputStream(inputSideEntry);
                try {
                    copyStreamWithoutClosing(inputStream);
                } finally {
                    close(inputStream);
                }
            }
        } finally {
            zipOutputStream.closeEntry();
        }
    }

    /**
     * Callers must close the previous entry before calling this; both callers close it in a
     * finally block.
     */
    private void internalPutNextEntry(String nameInput) throws IOException {
        // In case of duplicate file names: create a new name
        String name = ensureGoodZipEntryName(nameInput);
        // Create a new entry and put it in the zip
        ZipEntry outputSideEntry = new ZipEntry(name);
        zipOutputStream.putNextEntry(outputSideEntry);
        // Stores the name actually written, not the requested one, so any later clash is checked
        // against real entry names.
        existingZipEntries.add(outputSideEntry.getName());
    }

    private String ensureGoodZipEntryName(String nameInput) {
        String curName = nameInput;
        int counter = 0;
        // Each candidate is built from the original name with "__0", "__1", and so on, so suffixes
        // never stack. After MAX_FILENAME_RETRIES tries the last candidate is returned whether or
        // not it is free.
        for (; existingZipEntries.contains(curName) && counter < MAX_FILENAME_RETRIES; counter++) {
            curName = StringUtils.appendToPathBeforeExtension(nameInput, "__" + Integer.toString(counter));
        }
        return curName;
    }

    /**
     * Candidates stay in the zip's own directory. If all MAX_FILENAME_RETRIES candidates exist,
     * this throws instead of overwriting one.
     */
    private static File createNextFileName(File zipFile) throws FileNotFoundException {
        File parent = zipFile.getParentFile();
        String name = zipFile.getName();
        for (int i = 0; i < MAX_FILENAME_RETRIES; i++) {
            String nameCandidate = StringUtils.appendToPathBeforeExtension(name, "__" + Integer.toString(i));
            File fileCandidate = new File(parent, nameCandidate);
            if (!fileCandidate.exists()) {
                return fileCandidate;
            }
        }
        throw new FileNotFoundException("File exists but could not find better name. " + zipFile);
    }

    /**
     * This method does not prevent the files to be zipped two times (needs to be done externally)
     */
    void moveToZip(List<File> files) {
        List<File> filesWithZippingProblems = Lists.newArrayList();
        for (File file : files) {
            try {
                moveToZip(file);
                logger.debug("Added file " + file.getName() + " to " + fileTarget.getName());
            } catch (IOException e) {
                logger.warn("Could not put " + file + " into the zip file. Continuing with "
                    + "the next file to zip...", e);
                filesWithZippingProblems.add(file);
            }
        }
        if (!filesWithZippingProblems.isEmpty()) {
            logger.warn("Files could not be zipped, see previous log for more information: "
                + filesWithZippingProblems);
        }
    }

    /**
     * This method does not prevent the files to be zipped two times (needs to be done externally)
     */
    public void moveToZip(File file) throws IOException {
        // A null or unreadable file is skipped without an exception, and it is not scheduled for
        // deletion.
        if (file == null || !file.canRead()) {
            logger.warn("File could not be read - continuing with the next one. Unreadable file: " + file);
            return;
        }
        internalPutNextEntry(file.getName());
        try {
            try (
                FileInputStream inputStream = new FileInputStream(file)
            ) {
                copyStreamWithoutClosing(inputStream);
            }
        } finally {
            this.zipOutputStream.closeEntry();
        }
        // Remember file which is now stored in the zip file
        filesToDeleteOnClose.add(file);
    }

    @Override
    public void close() throws IOException {
        // The stream is closed first so the archive is complete before any source is marked.
        // Sources are removed only at JVM exit, not here.
        this.zipOutputStream.close();
        for (File fileToDelete : filesToDeleteOnClose) {
            deleteOnExit(fileToDelete);
        }
    }

    private void deleteOnExit(File fileToDelete) {
        // Deletion is deferred until the JVM exits
        fileToDelete.deleteOnExit();
    }

    private void copyStreamWithoutClosing(InputStream is) throws IOException {
        byte[] buffer = new byte[COPY_BUFFER_LENGTH];
        // Stops on -1 at end of stream, and also on a 0-byte read.
        for (int n; (n = is.read(buffer)) > 0; ) {
            zipOutputStream.write(buffer, 0, n);
        }
    }

    private void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                logger.debug(e.getMessage(), e);
            }
        }
    }

    File getFileTarget() {
        return fileTarget;
    }

}
