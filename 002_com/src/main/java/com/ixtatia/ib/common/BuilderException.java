/*
 * Checked exception, so a caller of a builder must handle or declare a failed build; the second
 * constructor keeps the underlying cause.
 */
package com.ixtatia.ib.common;

/**
 * Thrown when a builder cannot build its object, e.g. because required data is not available.
 */
public class BuilderException extends Exception {

  private static final long serialVersionUID = 1L;

  public BuilderException(String message) {
    super(message);
  }

  public BuilderException(String message, Throwable cause) {
    super(message, cause);
  }
}
