/*
 * Checked exception for failures while calculating a key, built from a message and a cause.
 */
package com.ixtatia.ib.zkb;

public class KeyCalculationException extends Exception {

  public KeyCalculationException(String message, Throwable cause) {
    super(message, cause);
  }

}
