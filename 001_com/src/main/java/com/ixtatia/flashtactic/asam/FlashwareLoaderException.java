package com.ixtatia.flashtactic.asam;

/**
 * This exception is thrown, if a problem during the loading of a flash session is encountered.
 *
 */
public class FlashwareLoaderException extends Exception {
  /**
   * Keeps the cause so the underlying stack trace stays attached.
   */
  public FlashwareLoaderException(String message, Throwable cause) {
    super(message, cause);
  }

  public FlashwareLoaderException(String message) {
    super(message);
  }

}
