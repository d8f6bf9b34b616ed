package com.ixtatia.ib.common.io;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.string.StringUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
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
 * <p>
 * This class provides a simple way to combine several files to a single ZIP file.
 * </p>
 * <p>
 * If the target folder contains a file with the same name, the file is renamed by successively
 * appending {@code __0} to {@code __999}.
 * </p>
 * <p>The data can be added in two different ways:
 * <ul>
 * <li>copy: the data remains unchanged in its original place (method {@link #copyFrom(File)}</li>
 * <li>move: the data is removed and inserted into the target file (method {@link #moveToZip(List)}</li>
 * </ul>
 * </p>
 * <p>When the file is closed ({@link #close()}), the zip file is completed and moved items are removed.</p>
 * <p><b>Note:</b> The file to write the data is chosen whenever the object is created. However, this has no effect if
 * the file already exists until the file is closed.</p>
 */
public class ZipPacketCreator implements AutoCloseable {

    /**
     * Also caps the entry-name suffixes, so at most __0 to __999 are tried for both file names and
     * entry names.
     */
    private static final int MAX_FILENAME_RETRIES = 1000;
    private static final int COPY_BUFFER_LENGTH = 4096;
    private static final IBProtocol logger = IBProtocol.getLogger(ZipPacketCreator.class);

    private final File fileWriting;
    private final File fileTarget;
    private final ZipOutputStream zipOutputStream;
    /**
     * Names already written to the output stream; used to rename duplicates, because
     * ZipOutputStream rejects a repeated entry name.
     */
    private final Set<String> existingZipEntries = new HashSet<>();
    /**
     * Moved files are only queued here and deleted in close(), after the archive is complete.
     */
    private final List<File> filesToDeleteOnClose = new ArrayList<>();
    /**
     * Set once the existing target was copied; the old target is then removed in close() before
     * the new archive takes its name.
     */
    private boolean deleteTargetOnClose;

    public ZipPacketCreator(File zipFile) throws FileNotFoundException {
        this.fileTarget = zipFile;
        // An existing target cannot be appended to in place, so its entries are copied into a
        // sibling file that replaces the target in close().
        if(fileTarget.exists()) {
            // If the ZIP exists, we need to read the existing entries and write them back with the new entries into
            // a new file. The new file is renamed to the target name when this object is closed.
            fileWriting = createNextFileName(zipFile);
            zipOutputStream = new ZipOutputStream(new FileOutputStream(fileWriting));
            // A read failure is only logged; the new archive keeps whatever entries were copied
            // before it, and the target is then not removed in close().
            try {
                copyFrom(fileTarget);
                deleteTargetOnClose = true;
            } catch (IOException e) {
                logger.error("Could not read input ZIP - " + fileTarget, e);
            }
        } else {
            fileWriting = zipFile;
            zipOutputStream = new ZipOutputStream(new FileOutputStream(fileTarget));
        }
    }

    /**
     * Copies a ZIP file into the target file
     * 
     * @param fileZipSource Existing ZIP file
     * @throws IOException 
     */
    private void copyFrom(File fileZipSource) throws IOException {
        try (ZipFile zipFileSource = new ZipFile(fileZipSource)) {
            Enumeration<? extends ZipEntry> entries = zipFileSource.entries();
            while(entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                copyZipEntry(zipFileSource, entry);
            }
        } catch (ZipException e) {
            throw new IOException("Coult not read input ZIP " + fileZipSource.toString(), e);
        }
    }

    /**
     * Directory entries are written with no data; closeEntry runs in finally so the stream can
     * accept the next entry even after a failed copy.
     */
    private void copyZipEntry(ZipFile zipFileSource, ZipEntry inputSideEntry) throws IOException {
        internalPutNextEntry(inputSideEntry.getName());
        try {
            if(!inputSideEntry.isDirectory()) {
                InputStream inputStream = zipFileSource.getInputStream(inputSideEntry);
                try {
                    copyStreamWithoutClosing(inputStream, zipOutputStream);
                } finally {
                    close(inputStream);
                }
            }
        } finally {
            zipOutputStream.closeEntry();
        }
    }

    /**
     * The name is recorded only after putNextEntry succeeds, so a rejected entry does not reserve
     * its name.
     */
    private void internalPutNextEntry(String nameInput) throws IOException {
        String goodName = ensureGoodZipEntryName(nameInput);
        ZipEntry outputSideEntry = new ZipEntry(goodName);
        zipOutputStream.putNextEntry(outputSideEntry);
        existingZipEntries.add(outputSideEntry.getName());
    }

    /**
     * Adjusts the name of the entry in the ZIP target if necessary
     * 
     * @param nameInput Original name in original ZIP
     * @return New name
     */
    private String ensureGoodZipEntryName(String nameInput) {
        String curName = nameInput;
        int counter = 0;
        // Each candidate is built from the original name, so suffixes never stack: a taken name
        // gives __0, then __1, not __0__1. If all 1000 are taken, the last candidate is returned
        // as is.
        while(existingZipEntries.contains(curName) && counter < MAX_FILENAME_RETRIES) {
            curName = StringUtils.appendToPathBeforeExtension(nameInput, "__" + Integer.toString(counter));
            counter++;
        }
        return curName;
    }

    /**
     * Identifies a file candidate that does not yet exist
     * 
     * @param zipFile Original candidate
     * @return Target
     * @throws FileNotFoundException Thrown if no unused name could be found
     */
    private static File createNextFileName(File zipFile) throws FileNotFoundException {
        File parent = zipFile.getParentFile();
        String name = zipFile.getName();
        
        for(int i=0; i<MAX_FILENAME_RETRIES; i++) {
            String nameCandidate = StringUtils.appendToPathBeforeExtension(name, "__" + Integer.toString(i));
            File fileCandidate = new File(parent, nameCandidate);
            if(!fileCandidate.exists()) {
                return fileCandidate;
            }
        }
        throw new FileNotFoundException("File exists but could not find better name. " + zipFile);
    }

    /**
     * Every file is attempted even after a failure; only the first exception is rethrown.
     */
    public void moveToZip(List<File> files) throws IOException {
        IOException firstException = null;
        for (File file : files) {
            try {
                moveToZip(file);
            } catch (IOException e) {
                if(firstException == null) {
                    firstException = e;
                }
            }
        }
        if(firstException != null) {
            throw firstException;
        }
    }
    
    /**
     * Only the bare file name is used, so files from different folders with the same name get
     * suffixed entries. A file is queued for deletion only after its data was fully written.
     */
    private void moveToZip(File file) throws IOException {
        internalPutNextEntry(file.getName());
        try (FileInputStream inputStream = new FileInputStream(file)) {
            copyStreamWithoutClosing(inputStream, zipOutputStream);
        } finally {
            zipOutputStream.closeEntry();
        }
        filesToDeleteOnClose.add(file);
    }
    
    @Override
    public void close() throws IOException {
        // The stream must be closed first so the central directory is written before the file is
        // renamed or sources removed.
        zipOutputStream.close();
        if (!fileWriting.equals(fileTarget))
        {
            if (deleteTargetOnClose && !fileTarget.delete()) {
                logger.warn(String.format("Could not delete %s", fileTarget.getPath()));
            }
            boolean renameReuslt = fileWriting.renameTo(fileTarget);
            if(!renameReuslt)
            {
                logger.warn(String.format("Could not rename %s to %s", fileWriting.getPath(), fileTarget.getPath()));
            }
        }
        for (File fileToDelete : filesToDeleteOnClose) {
            delete(fileToDelete);
        }
    }

    /**
     * Nothing is removed while the JVM runs, so moved files stay on disk until exit.
     */
    private void delete(File fileToDelete) {
        // The file is only removed when the JVM exits
        fileToDelete.deleteOnExit();
    }

    private void copyStreamWithoutClosing(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[COPY_BUFFER_LENGTH];
        // Stops at -1; read into a non-empty buffer never returns 0 before end of stream.
        for(int read=0; (read = input.read(buffer))>0;) {
            output.write(buffer, 0, read);
        }
    }

    private void close(Closeable closeable) {
        if(closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                logger.debug(e.getMessage(), e);  
            }
        }
    }

    public File getFileTarget() {
        return fileTarget;
    }

}
