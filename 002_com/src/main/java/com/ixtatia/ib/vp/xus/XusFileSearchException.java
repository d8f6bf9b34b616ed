/*
 * A search failure that also carries the XusFile searched for; XusDownloader reports it to
 * AquaReport as a search failure.
 */
package com.ixtatia.ib.vp.xus;

import com.ixtatia.ib.common.errorhandling.iberrorcode.XusErrorCode;
import com.ixtatia.ib.vp.xus.service.XusWebServiceException;

class XusFileSearchException extends XusWebServiceException {
  
  /**
   * Transient, so a deserialized copy returns null from getRdsFile.
   */
  private final transient XusFile rdsFile;
  
  XusFileSearchException(final String message, final Throwable cause,
                         final XusErrorCode guessedReason,
                         final XusFile rdsFile) {
    super(message, cause, guessedReason);
    this.rdsFile = rdsFile;
  }
   
  public XusFile getRdsFile() {
    return rdsFile;
  }
}
