package com.ixtatia.ib.vp.util.finlog;

import com.ixtatia.ib.common.errorhandling.iberrorcode.RDSErrorCode;

/**
 * Exception that contains an RDSErrorCode.
 */
public class RdsCatalogueNotAvalaibleException extends Exception {

  /**
   * Checked exception, so callers must catch it or declare it.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Final and set only in the constructor. It holds whatever code the thrower passed, including
   * null.
   */
  private final RDSErrorCode rdsErrorCode;
  
  /**
   * Instantiates a new {@linkplain RdsCatalogueNotAvalaibleException}.
   * @param messageLog message
   * @param rdsErrorCode the rds error code
   */
  public RdsCatalogueNotAvalaibleException(final String messageLog, final RDSErrorCode rdsErrorCode) {
    super(messageLog);
    this.rdsErrorCode = rdsErrorCode;
  }

  /**
   * Gets the rds error code.
   * @return the rds error code
   */
  public RDSErrorCode getRdsErrorCode() {
    return rdsErrorCode;
  }
  
}
