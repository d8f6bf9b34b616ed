package com.ixtatia.ib.common.io.zip;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Provides zip utilities
 */
public interface ZipService {

    void reset();

    /**
     * Adds all given files to target zip file.
     *
     * @param fileList - all files to be added
     * @param targetZip - zip file to add files to
     */
    void zipFiles(List<File> fileList, File targetZip) throws IOException;

    /**
     * Moves the source file into the target zip file.
     *
     * @param fileToAdd - source file
     * @param targetZip - zip file to add file to
     */
    void moveToZipFile(File fileToAdd, File targetZip) throws IOException;

    /**
     * Creates a zip file of the log files with a custom name.
     *
     * @param logFilePart The beginning of the file name
     * @param rollerFilePart The second part of the file name
     * @param targetZipFile The target file to write the file to
     */
    void zipLogs(final String logFilePart, final String rollerFilePart, final File targetZipFile);

}
