/*
 * Checked exception for a failed data read or write, with an optional cause, so a caller must
 * handle or declare the failure.
 */
package com.ixtatia.flashtactic.india.exception;

/**
 * Checked exception for a failed read or write of data in INDIA. IndiaException and its subclasses
 * extend it, so a caller can catch every data access failure as one type.
 */
public class DataAccessException extends Exception {

  private static final long serialVersionUID = 1L;

  public DataAccessException(String message) {
    super(message);
  }

  public DataAccessException(String message, Throwable cause) {
    super(message, cause);
  }
}
