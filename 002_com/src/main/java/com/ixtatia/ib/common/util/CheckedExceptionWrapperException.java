package com.ixtatia.ib.common.util;

public class CheckedExceptionWrapperException extends RuntimeException {

  /**
   * Serial Version UID
   */
  private static final long serialVersionUID = 1L;

  /**
   * Constructor with throwable
   * @param thr {@link Throwable}
   */
  public CheckedExceptionWrapperException(Throwable thr) {
    super(thr);
  }

  /**
   * This Method simply throws the wrapped exception up the stack
   * 
   * @throws T the wrapped exception
   */

  @SuppressWarnings("unchecked")
  public <T extends Exception> CheckedExceptionWrapperException rethrow() throws T {
    // Never returns normally. The declared return type lets callers write "throw e.rethrow()". The
    // cast is unchecked, so the cause is thrown whatever its type. A null cause makes this throw a
    // NullPointerException.
    throw (T) getCause();
  }
}
