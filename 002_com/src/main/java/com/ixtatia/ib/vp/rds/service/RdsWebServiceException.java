package com.ixtatia.ib.vp.rds.service;

import com.ixtatia.ib.common.errorhandling.iberrorcode.XusErrorCode;

/**
 * Exception for rds web service calls.
 * 
 *
 */
public class RdsWebServiceException extends Exception {

  private final XusErrorCode guessedReason;

  /**
   * Creates a new rds web service exception.
   *
   * @param message The detail message shows up in logging messages
   * @param guessedReason Guessed RDS Error Code. For Further information have a look at
   *        {@link XusErrorCode}.
   */
  public RdsWebServiceException(final String message, final XusErrorCode guessedReason) {
    super(message);
    // Stored as given; a null reason is not rejected.
    this.guessedReason = guessedReason;
  }

  /**
   * Creates a new rds web service exception.
   *
   * @param message The detail message shows up in logging messages
   * @param cause the cause
   * @param guessedReason Guessed RDS Error Code. For Further information have a look at
   *        {@link XusErrorCode}.
   */
  public RdsWebServiceException(final String message, final Throwable cause, final XusErrorCode guessedReason) {
    // Keeps the cause so the underlying failure stays in the stack trace.
    // RdsStatusRequestException builds on this constructor.
    super(message, cause);
    this.guessedReason = guessedReason;
  }

  /**
   * gets the guessed reason. It is guessed, because we guess it from the received RDS Error Code.
   *
   * @return the guessed reason
   */
  public XusErrorCode getGuessedReason() {
    return this.guessedReason;
  }

}
