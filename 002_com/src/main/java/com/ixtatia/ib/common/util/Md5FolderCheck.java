/*
 * Validates every regular file below a folder against a filename-to-checksum multimap and collects
 * the files whose checksum does not match. check rejects bad folder arguments, flattens the tree
 * with listFilesInFolder, and passes each file through validateFile. validateFile delegates to an
 * MD5Validator built from the multimap, activation flag and logger held by this object.
 */
package com.ixtatia.ib.common.util;

import com.ixtatia.ib.common.io.Files;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.aqualogger.IAquaLogger;
import com.ixtatia.ib.vp.common.copymodule.InvalidChecksumException;
import com.ixtatia.ib.vp.copymodulerds.copy.MD5Validator;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;

/**
 * MD5 check for all files in the given folder
 */
public class Md5FolderCheck {

    private final static IBProtocol logger = IBProtocol.getLogger(Md5FolderCheck.class);

    /**
     * Checksum data handed to every MD5Validator this object creates. When it is empty, check
     * validates no file and returns an empty result.
     */
    private final Multimap<String, String> fileList;

    private final boolean checkActivated;

    private final IAquaLogger aquaLogging;

    public Md5FolderCheck(Multimap<String, String> extractMD5, boolean checkActivated, IAquaLogger aqualogging) {
        this.fileList = extractMD5;
        this.checkActivated = checkActivated;
        this.aquaLogging = aqualogging;
    }

    /**
     * Check the md5 of all files in the given folder and its subfolders.
     * 
     * @param folder
     * @return a result with the files which failed the md5 check.
     * @throws NoSuchAlgorithmException
     * @throws IOException
     */
    public Md5FolderCheckResult check(File folder) throws IOException, NoSuchAlgorithmException {
        // Null, missing and non-directory arguments are rejected with an IOException before
        // anything is listed, so a result is built only for an existing folder.
        if (folder == null) {
            throw new IOException("Folder is null.");
        }
        if (!folder.exists()) {
            throw new IOException("Folder does not exist: " + folder.toString());
        }
        if (!folder.isDirectory()) {
            throw new IOException("Parameter is not a folder: " + folder.toString());
        }
        logger.debug("Checking the MD5 checksums in folder: " + folder);
        // One validator is created per call to check and reused for every file in the tree.
        MD5Validator validator = new MD5Validator(fileList, checkActivated, aquaLogging);
        List<File> md5ErrorFiles = Lists.newArrayList();
        for (File file : listFilesInFolder(folder)) {
            // Files are only validated when checksums are available.
            if (!fileList.isEmpty()) {
                validateFile(validator, md5ErrorFiles, file);
            }
        }
        return new Md5FolderCheckResult(md5ErrorFiles);
    }

    /**
     * A checksum mismatch adds the file to the caller's list. An IOException only logs a warning,
     * so an unreadable file does not appear in the result. NoSuchAlgorithmException passes to the
     * caller and ends check.
     */
    public void validateFile(MD5Validator validator, List<File> md5ErrorFiles, File file)
            throws NoSuchAlgorithmException {
        try {
            validator.validate(file);
        } catch (InvalidChecksumException exceptionOnValidate) {
            logger.error(exceptionOnValidate.getMessage(), exceptionOnValidate);
            md5ErrorFiles.add(file);
        } catch (IOException exceptionOnValidate) {
            logException(file, exceptionOnValidate);
        }
    }

    /**
     * Recurses depth-first: a subfolder's files are inserted where that subfolder appears in the
     * Files.listFiles order, and directories never appear in the result. A null folder yields an
     * empty list.
     */
    public List<File> listFilesInFolder(File folder) {
        if (folder == null) {
            return Collections.emptyList();
        }
        List<File> result = Lists.newArrayList();
        List<File> listFiles = Files.listFiles(folder);
        for (File file : listFiles) {
            if (file.isDirectory()) {
                result.addAll(listFilesInFolder(file));
            } else {
                result.add(file);
            }
        }
        return result;
    }

    public void logException(File file, IOException exceptionOnValidate) {
        logger.warn("MD5 check not possible for File: " + file.toString(), exceptionOnValidate);
    }

    public void noChecksumsAvailable(File file) {
        logger.debug("No MD5 checksums available for file: " + file.toString());
    }

    /**
     * Prints the whole checksum multimap, so the string grows with the number of entries.
     */
    @Override
    public String toString() {
        return "Md5FolderCheck [hashes=" + fileList + ", checkActivated=" + checkActivated + "]";
    }
}
