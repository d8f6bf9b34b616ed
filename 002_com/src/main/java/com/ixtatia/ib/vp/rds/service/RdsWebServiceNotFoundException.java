package com.ixtatia.ib.vp.rds.service;

/**
 * Exception for rds web service calls.
 *
 *
 */
public class RdsWebServiceNotFoundException extends Exception {

  /**
   * create an exception
   *
   * @param message the message to show up
   */
  public RdsWebServiceNotFoundException(final String message) {
    // Extends Exception directly, not RdsWebServiceException, so callers must catch both.
    super(message);
  }

}
