package com.ixtatia.ib.vp.rds;

/**
 * Declared in processing order; reordering changes the ordinals and the natural order.
 */
enum DownloadStatus {

  /**
   * File is waiting but not yet downloaded
   */
  WAITING,

  /**
   * File is being processed
   */
  PROCESSING,

  /**
   * File has been processed
   */
  PROCESSED;
}
