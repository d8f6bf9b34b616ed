package com.ixtatia.flashtactic.india.exception;

/**
 * thrown if replacement for a placeholder is not found.
 */
public class UnreplacedPlaceholderException extends IndiaException {
  /**
   * Carries only a message; no cause is chained.
   */
  public UnreplacedPlaceholderException(String message) {
    super(message);
  }
}
