/*
 * Package-private checked exception with a message and optional cause.
 */
package com.ixtatia.ib.vp.xus;

class XusServerException extends Exception {

  XusServerException(String message) {
    super(message);
  }

  XusServerException(String message, Throwable cause) {
    super(message, cause);
  }
}
