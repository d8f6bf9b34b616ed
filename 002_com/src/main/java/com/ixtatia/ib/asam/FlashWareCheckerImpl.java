/*
 * Diagnoses why a flashware's linked file might not load by inspecting the file at the link's
 * absolute path and logging what it finds. The check gathers existence, partition size, file
 * length and the expected size from the update-install flashware, then derives an empty flag and a
 * possible-corruption flag. logFileInfos writes at most one error or warning, followed by an info
 * line with all values. Nothing is returned or thrown, so the result exists only in the log.
 */
package com.ixtatia.ib.asam;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareLinkInfo;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.flash.datacontainer.flashware.UpdateSwCalculationFlashware;

import java.io.File;

class FlashWareCheckerImpl implements FlashwareChecker {

   private static final IBProtocol logger = IBProtocol.getLogger(FlashWareCheckerImpl.class);

   @Override
   public void checkAndLogReasonFlashWareIsNotLoadable(final IFlashWare flashWare) {

      final FlashWareLinkInfo linkInfo = flashWare.getLinkInfo();
      final String absolutFlashFilePath = linkInfo.getAbsoluteLinkPathAndFileName();
      final boolean hasAbsolutePath = absolutFlashFilePath != null;
      if (hasAbsolutePath) {
         final File linkCandidate = new File(absolutFlashFilePath);
         final boolean linkCandiateExists = linkCandidate.exists();
         // getTotalSpace gives the size of the partition in bytes, or 0 when the path names no
         // partition.
         final long linkCandidatePartionSize = linkCandidate.getTotalSpace();
         final long linkCandidateFileSize = linkCandidate.length();
         // A missing file also has length 0, but logFileInfos tests existence first, so it is
         // reported as missing rather than empty.
         final boolean isLinkCandidateFileSizeOk = linkCandidateFileSize > 0;
         final long vpFlashWareSize = getFlashWareSize(flashWare);
         // -1 marks an unknown expected size, and in that case the corruption check is skipped.
         final boolean isVpFlashWareSizeDefined = vpFlashWareSize != -1;
         // For example, an expected size of 4096 with an actual size of 4000 sets the flag, while
         // an expected size of -1 never does.
         final boolean mayBeFileToLinkIsCorrupt = isVpFlashWareSizeDefined && linkCandidateFileSize != vpFlashWareSize;
         logFileInfos(absolutFlashFilePath, linkCandiateExists, linkCandidatePartionSize, linkCandidateFileSize, isLinkCandidateFileSizeOk,
                      vpFlashWareSize, mayBeFileToLinkIsCorrupt);
      } else {
         logger.warn("check not possible - no absolute path to FlashFile available");
      }

   }

   private long getFlashWareSize(final IFlashWare flashWare) {

      final UpdateSwCalculationFlashware vpFlashWare = flashWare.getUpdateInstFlashWare();
      return vpFlashWare.getSize();
   }

   /**
    * The expected size arrives as a double, widened from the long, which changes how it prints.
    */
   private void logFileInfos(final String absolutFlashFilePath, final boolean exists, final long partionSize,
                             final long linkCandidateFileSize, final boolean spaceOk, final double vpFlashWareSize,
                             final boolean fileMayBeCorrupt) {

      logger.logSeparationLong();
      logger.info("FlashWare File Infos");
      logger.logSeparationShort();

      final String expectedFlashWareSize = getLogExpectedFileSize(vpFlashWareSize);
      final String fileInfos = "file size=" + linkCandidateFileSize + " expected vp file size=" + expectedFlashWareSize
                               + " partitionSize=" + partionSize + " file path=" + absolutFlashFilePath;
      // The checks are exclusive and ordered as missing, then empty, then size mismatch, so only
      // the first one that applies is logged. The info line follows in every case.
      if (!exists) {
         logger.error("FlashFile does not exist path=" + absolutFlashFilePath);
      } else if (!spaceOk) {
         logger.error("FlashFile is empty filesize=" + linkCandidateFileSize);
      } else if (fileMayBeCorrupt) {
         logger.warn("perhabs flash file may be corrupt expected filesize=" + vpFlashWareSize
                     + " differs to copied filesize=" + linkCandidateFileSize);
      }
      logger.info(fileInfos);
   }

   /**
    * Concatenating a double prints a decimal value: 2048 becomes "2048.0", and -1 becomes
    * "-1.0(invalid - not compareable)".
    */
   private String getLogExpectedFileSize(final double vpFlashWareSize) {

      String expectedFlashWareSize = "" + vpFlashWareSize;
      if (vpFlashWareSize < 0) {
         expectedFlashWareSize = expectedFlashWareSize + "(invalid - not compareable)";
      }
      return expectedFlashWareSize;
   }
}
