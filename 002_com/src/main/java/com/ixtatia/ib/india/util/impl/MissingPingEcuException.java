/*
 * Checked failure for unmapped ECU names; only code in this package can construct it.
 */
package com.ixtatia.ib.india.util.impl;

public class MissingPingEcuException extends Exception {

  MissingPingEcuException(final String message) {
    super(message);
  }

}
