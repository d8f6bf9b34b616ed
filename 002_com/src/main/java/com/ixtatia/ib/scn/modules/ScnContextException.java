/*
 * Checked exception that callers must catch or declare, created empty, with a message, or with a
 * message and its cause.
 */
package com.ixtatia.ib.scn.modules;

public class ScnContextException extends Exception {

  /**
   * Class serial id
   */
  private static final long serialVersionUID = 1L;

  public ScnContextException() {
  }

  public ScnContextException(String msg) {
    super(msg);
  }

  public ScnContextException(String msg, Throwable cause) {
    super(msg, cause);
  }
}
