/*
 * A checked exception for failures while setting up or starting CAN monitoring, with or without a
 * cause.
 */
package com.ixtatia.ib.asam.cantrace;

class CanMonitoringException extends Exception {

  private static final long serialVersionUID = 1L;

  CanMonitoringException(String message) {
    super(message);
  }

  CanMonitoringException(String message, Throwable cause) {
    super(message, cause);
  }

}
