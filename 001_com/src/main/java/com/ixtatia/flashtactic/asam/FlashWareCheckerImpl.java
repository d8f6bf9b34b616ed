/*
 * Runs checks on a flashware's linked file path. One check only logs file facts when a flashware
 * cannot be loaded, and never throws. The other verifies MD5 sums of every file in the file's
 * folder against the hashes found in that folder's MD5 files. It throws InvalidChecksumException
 * on mismatches and only logs MD5-algorithm and I/O failures. Both checks do nothing but return,
 * or just warn, when the link info has no path.
 */
package com.ixtatia.flashtactic.asam;

import com.ixtatia.flashtactic.common.util.Md5FolderCheck;
import com.ixtatia.flashtactic.common.util.Md5FolderCheckResult;
import com.ixtatia.flashtactic.common.util.Md5SumExtractor;
import com.ixtatia.flashtactic.flash.datacontainer.flashware.FlashWareLinkInfo;
import com.ixtatia.flashtactic.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.flashtactic.vp.copymodule.exception.InvalidChecksumException;
import com.google.common.collect.Multimap;

import de.schlichtherle.truezip.file.TFile;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * class to handle checks (e.g. on filesize of binary) of  FlashWare
 *
 */
public class FlashWareCheckerImpl implements FlashwareChecker {

  private static final Logger logger = LogManager.getLogger(FlashWareCheckerImpl.class);

  @Override
  public void checkAndLogReasonFlashWareIsNotLoadable(IFlashWare flashWare) {
    // Purely diagnostic: nothing here changes the link info or throws on a bad file; the findings
    // go only to the log.
    final FlashWareLinkInfo linkInfo = flashWare.getLinkInfo();
    Optional<String> absolutFlashFilePath = linkInfo.getLinkPathAndFileName();
    if (absolutFlashFilePath.isPresent()) {
      TFile linkCandidate = new TFile(absolutFlashFilePath.get());
      final boolean linkCandiateExists = linkCandidate.exists();
      // java.io.File reports a total space of 0 when the path does not exist. A total of 0
      // alongside a missing file therefore says nothing about the partition itself.
      final long linkCandidatePartionSize = linkCandidate.getTotalSpace();
      final long linkCandidateFileSize = linkCandidate.length();
      // A size of 0 also covers a file that does not exist, so logFileInfos tests existence first
      // to report the more specific cause.
      final boolean isLinkCandidateFileSizeOk = linkCandidateFileSize > 0;
      logFileInfos(absolutFlashFilePath.get(),
                   linkCandiateExists,
                   linkCandidatePartionSize,
                   linkCandidateFileSize,
                   isLinkCandidateFileSizeOk);
    } else {
      logger.warn("check not possible - no absolute path to FlashFile available");
    }
  }

  @Override
  public void doMd5Check(IFlashWare flashWare, boolean doMd5Check) throws InvalidChecksumException {
    final Optional<String> pathToFlashware = flashWare.getLinkInfo().getLinkPathAndFileName();
    final Md5SumExtractor hashsumExtractor = new Md5SumExtractor();

    if (pathToFlashware.isPresent()) {
      // The check covers the whole folder holding the flashware file, not just the file itself.
      final File flashwareFolder = new File(pathToFlashware.get()).getParentFile();
      // The hashes come from the MD5 files inside that same folder, so the folder both supplies
      // and is checked against its expected sums.
      final Multimap<String, String> hashes = hashsumExtractor.extractFromMd5FilesIn(flashwareFolder);

      final Md5FolderCheck folderCheck = new Md5FolderCheck(hashes, doMd5Check);
      try {
        final Md5FolderCheckResult checkResult = folderCheck.check(flashwareFolder);
        // Any single mismatching file fails the whole check, and the message lists all of the
        // mismatches.
        if (checkResult.hasMismatches()) {
          logger.error("Found files with MD5 mismatches: " + checkResult.getMismatches());
          throw new InvalidChecksumException("Could not link all files. "
              + "The following files have mismatches: "
              + checkResult.getMismatches());
        } else {
          logger.info("No Mismatches, everything seems ok.");
        }
      } catch (NoSuchAlgorithmException e) {
        // The algorithm and I/O failures are only logged. The method then returns normally, so the
        // caller cannot tell this from a passed check.
        logger.error("Could not find the MD5 algorithm to check folder: " + flashwareFolder, e);
      } catch (IOException e) {
        logger.error("Could not do MD5 checks of folder: " + flashwareFolder, e);
      }
    }
  }
  
  /**
   * Exactly one error line is logged, choosing a missing file over an empty one. The size,
   * partition and path line is logged in every case.
   */
  private void logFileInfos(String absolutFlashFilePath, 
                            boolean exists, 
                            long partionSize, 
                            long linkCandidateFileSize, boolean isFileSizeOk) {
    logger.info("FlashWare File Infos");
    final String fileInfos = "file size=" + linkCandidateFileSize + " partitionSize="+partionSize + " file path=" + absolutFlashFilePath;
    // A missing file is reported in preference to an empty one, because a missing file also reads
    // as size 0.
    if (!exists) {
      logger.error("FlashFile does not exist path=" + absolutFlashFilePath);
    } else if(!isFileSizeOk) {
      logger.error("FlashFile is empty" +" filesize=" + linkCandidateFileSize);
    }
    logger.info(fileInfos);
  }




}
