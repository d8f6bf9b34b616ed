/*
 * Checked exception that carries an optional error code as its message; the no-argument
 * constructor leaves the message null.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.fallback;

public class FallbackAbortedException extends Exception {

  /**
   * Serial.
   */
  private static final long serialVersionUID = 5405271676749948848L;

  public FallbackAbortedException() {

  }

  public FallbackAbortedException(String errorCode) {
    super(errorCode);
  }
}
