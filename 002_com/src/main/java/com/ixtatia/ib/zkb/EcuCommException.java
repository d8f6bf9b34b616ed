/*
 * Checked exception for ECU communication failures; both of its constructors are package-private.
 */
package com.ixtatia.ib.zkb;

public class EcuCommException extends Exception {

  EcuCommException(String message, Throwable cause) {
    super(message, cause);
  }

  EcuCommException(String message) {
    super(message);

  }

}
