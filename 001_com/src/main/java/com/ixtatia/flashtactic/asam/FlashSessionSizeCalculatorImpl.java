/*
 * Computes a flash session's size in bytes as the sum of the uncompressed sizes of every segment
 * in every data block. Any MCDException from walking blocks or segments is logged and rethrown as
 * AsamAccessException, so no partial total is ever returned.
 */
package com.ixtatia.flashtactic.asam;

import asam.d.MCDDbFlashDataBlocks;
import asam.d.MCDDbFlashSegments;
import asam.d.MCDDbFlashSession;
import asam.d.MCDException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * @see FlashSessionSizeCalculator
 */
public class FlashSessionSizeCalculatorImpl implements FlashSessionSizeCalculator {

  private static final Logger logger = LogManager.getLogger(FlashSessionSizeCalculatorImpl.class);

  @Override
  public long getSizeOfFlashSession(MCDDbFlashSession mcdDbFlashSession) throws AsamAccessException {
    // Starts at 0, so a session with no data blocks, or with blocks that have no segments, reports
    // 0 bytes.
    long lSizeOfSession = 0;
    try {
      final MCDDbFlashDataBlocks mcdFlashDataBlocks = mcdDbFlashSession.getDbDataBlocks();
      long blockCount = mcdFlashDataBlocks.getCount();
      for (long i = 0; i < blockCount; i++) {
        final MCDDbFlashSegments mcdDbFlashSegments = mcdFlashDataBlocks.getItemByIndex(i).getDbFlashSegments();
        final long segmentCount = mcdDbFlashSegments.getCount();
        long lFlashDataBlockSize = 0;
        for (long j = 0; j < segmentCount; j++) {
          // Sums uncompressed rather than stored sizes. For example, block one with segments of
          // 100 and 50 and block two with a segment of 30 give 150 + 30 = 180.
          lFlashDataBlockSize += mcdDbFlashSegments.getItemByIndex(j).getUncompressedSize();
        }
        lSizeOfSession += lFlashDataBlockSize;
      }
    } catch (MCDException e) {
      final String message = "Exception occurred while getting size of flash session.";
      logger.error(message, e);
      throw new AsamAccessException(message, e);
    }
    return lSizeOfSession;
  }



}
