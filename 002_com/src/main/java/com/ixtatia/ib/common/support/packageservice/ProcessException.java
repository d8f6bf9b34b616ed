package com.ixtatia.ib.common.support.packageservice;

/** Signals that a process exception has occurred / has been detected.
 */
public class ProcessException extends Exception {
  /** serialVersionUID. */
  private static final long serialVersionUID = 1L;

  /** Constructs a process exception.
   */
  public ProcessException() {
  }

  /** Constructs a process exception with the specified detail message and cause. 
   * 
   * @param message the detail message.
   * @param cause the cause.
   */
  public ProcessException(String message, Throwable cause) {
    super(message, cause);
  }

  /** Constructs a process exception with the specified detail message. 
   * 
   * @param message the detail message.
   */
  public ProcessException(String message) {
    super(message);
  }

  /** Constructs a process exception with the specified cause.
   *
   * @param cause the cause.
   */
  public ProcessException(Throwable cause) {
    // The detail message becomes the cause's toString(), or null when the cause is null.
    super(cause);
  }
}
