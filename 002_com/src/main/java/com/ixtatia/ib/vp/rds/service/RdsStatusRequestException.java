package com.ixtatia.ib.vp.rds.service;

import com.ixtatia.ib.common.errorhandling.iberrorcode.XusErrorCode;

/**
 * Exception thrown when the RDS has returned an error code at a status request.
 *
 *
 */
public class RdsStatusRequestException extends RdsWebServiceException {

  /**
   * Transient because Iterable is not Serializable. After deserialization this field is null.
   */
  private final transient Iterable<String> files;

  /**
   * Creates a new rds status request exception.
   *
   * @param message The detail message shows up in logging messages
   * @param cause the cause
   * @param guessedReason Guessed RDS Error Code. For Further information have a look at
   *        {@link XusErrorCode}.
   * @param files the files that lead to this exception
   */
  public RdsStatusRequestException(final String message, final Throwable cause,
      final XusErrorCode guessedReason, final Iterable<String> files) {
    super(message, cause, guessedReason);
    this.files = files;
  }

  /**
   * get the files which were the origin of the exception.
   *
   * @return the files
   */
  public Iterable<String> getFiles() {
    // Returns the same Iterable that was passed in, not a copy.
    return this.files;
  }
}
