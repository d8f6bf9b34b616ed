/*
 * Exception raised by the flash utilities when a lookup finds nothing, carrying a message and an
 * optional cause.
 */
package com.ixtatia.flashtactic.india.exception;

public class IndiaException extends DataAccessException {

  private static final long serialVersionUID = 1L;

  public IndiaException(String message) {
    super(message);
  }

  public IndiaException(String strMsg, Throwable cause) {
    super(strMsg, cause);
  }
}
