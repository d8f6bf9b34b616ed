/*
 * Checked exception carrying only a message, passed to the runs'
 * pubCommErrorCheckInitializationFailed handlers.
 */
package com.ixtatia.ib.asam.pubcommerrorcheck;

class PubCommErrorCheckInitException extends Exception {

  private static final long serialVersionUID = 7841605245213064102L;

  PubCommErrorCheckInitException(String message) {
    super(message);
  }

}
