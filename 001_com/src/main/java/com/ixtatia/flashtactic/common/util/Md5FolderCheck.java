package com.ixtatia.flashtactic.common.util;

import com.ixtatia.flashtactic.vp.copymodule.copy.FlashwareType;
import com.ixtatia.flashtactic.vp.copymodule.copy.MD5Validator;
import com.ixtatia.flashtactic.vp.copymodule.exception.InvalidChecksumException;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Utility class that accepts a path as input parameter return a list of
 * {@link File} objects whose contents does not match the stored MD5 checksum.<br/>
 * If no hashes are known then the check will not be performed, meaning that
 * no {@link File} objects will be returned.<br/>
 * 
 */
public class Md5FolderCheck {

  private static final Logger logger = LogManager.getLogger(Md5FolderCheck.class);

  /**
   * Keyed by file name, and one name may carry several hashes.
   */
  private final Multimap<String, String> hashes;
  private final boolean checkActivated;

  /**
   * Creates a new {@link Md5FolderCheck} instance.<br/>
   * 
   * @param hashes
   *          the known MD5 checksums by file name.
   * @param checkActivated
   *          passed on to the {@link MD5Validator}.
   */
  public Md5FolderCheck(Multimap<String, String> hashes, boolean checkActivated) {
    this.hashes = hashes;
    this.checkActivated = checkActivated;
  }

  /**
   * Checks if the MD5 checksums for all files in the given folder share match
   * the stored MD5 checksums.<br/>
   * 
   * @param share
   *          the File object of the target folder.
   * @return the result holding all files whose MD5 checksums do not match the
   *         stored MD5 checksums.
   * @throws IOException
   *           in case the MD5 check is not possible.
   * @throws NoSuchAlgorithmException
   */
  public Md5FolderCheckResult check(final File share) throws IOException, NoSuchAlgorithmException {
    // The null check must come first, because the later checks call methods on the folder.
    if (share == null) {
      throw new IOException("Folder is null.");
    }
    if (share.exists() == false) {
      throw new IOException("Folder does not exist: " + share.toString());
    }
    if (share.isDirectory() == false) {
      throw new IOException("Parameter is not a folder: " + share.toString());
    }
    logger.debug("Checking the MD5 checksums in folder: " + share);

    MD5Validator validator = new MD5Validator(hashes, checkActivated);
    List<File> mismatches = Lists.newArrayList();

    // Subfolders are walked recursively, so the check covers the whole tree below the share.
    List<File> files = listFilesInFolder(share);
    for (File file : files) {
      // With no known hashes no file is validated, so the result is always empty even though the
      // tree is still listed.
      if (hashes.isEmpty() == false) {
        validateFile(validator, mismatches, file);
      }
    }

    return new Md5FolderCheckResult(mismatches);
  }

  /**
   * Validates the MD5 checksum of the given file and adds the file to the given
   * list of files when a checksum mismatch exists.<br/>
   * 
   * @param validator
   *          the MD5Validator to be used.
   * @param mismatches
   *          the List in which any file where there is a MD5 mismatch should be
   *          added.
   * @param file
   *          the file which should be validated.
   * @throws NoSuchAlgorithmException
   */
  public void validateFile(MD5Validator validator, List<File> mismatches, File file)
      throws NoSuchAlgorithmException {
    try {
      // Only InvalidChecksumException marks a file as mismatched. An IOException is logged and the
      // file is left out of the result. NoSuchAlgorithmException propagates and ends the whole
      // check.
      validator.validate(file, FlashwareType.OTHER);
    } catch (InvalidChecksumException e) {
      logger.error(e.getMessage(), e);
      mismatches.add(file);
    } catch (IOException e) {
      logException(file, e);
    }
  }

  /**
   * Lists all files or all files contained in subfolders of the given folder.<br/>
   * In case the provided folder is null or there are no files in the folder an
   * empty list of files will be returned.<br/>
   * 
   * @param folder
   *          the folder from which the files should be retrieved.
   * @return a list of Files or subfolder files.
   */
  public List<File> listFilesInFolder(File folder) {
    if (folder == null) {
      return Collections.emptyList();
    }
    // listFiles returns null when the path is not a directory or cannot be read, and that case is
    // treated like an empty folder.
    File[] listFiles = folder.listFiles();
    if (listFiles == null) {
      return Collections.emptyList();
    }

    List<File> files = Lists.newArrayList();
    for (File file : listFiles) {
      if (file.isDirectory()) {
        files.addAll(listFilesInFolder(file));
      } else {
        files.add(file);
      }
    }
    return files;
  }

  /**
   * Logs the given {@link IOException} with the given {@link File} as context.<br/>
   * 
   * @param context
   *          the file which caused the IOException and shall be used as context.
   * @param e
   *          the IOException to be logged.
   */
  public void logException(File context, IOException e) {
    logger.warn("MD5 check not possible for File: " + context.toString(), e);
  }

  @Override
  public String toString() {
    // Includes the whole hash multimap, so the string grows with the number of known checksums.
    return "Md5FolderCheck [hashes=" + hashes
        + ", checkActivated=" + checkActivated + "]";
  }
}
