package com.ixtatia.ib.vp.rds;

import com.ixtatia.ib.vp.rds.service.RdsWebServiceException;

/**
 * Listener that waits until all files it notified for are downloaded.
 */
interface DownloadListener {

  void download(RdsDownloadResponse response);

  /**
   * Blocks until every response passed to download has finished.
   */
  void showAndWaitForDownloadsToFinish(String title) throws RdsWebServiceException;

}
