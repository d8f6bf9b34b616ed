/*
 * Raised by ApiClient.invoke: the status constructor is used for non-2xx answers, the cause
 * constructor for I/O failures and interruption.
 */
package com.ixtatia.ib.generated.xus2.invoker;

/**
 * A call to the XUS web service failed: it could not be sent, or the service answered with an
 * error status (then {@link #getCode()} gives the HTTP status, else 0).
 */
public class ApiException extends Exception {

  private static final long serialVersionUID = 1L;

  /**
   * Zero whenever no status exists, so compare with 0 before reading it as an HTTP status.
   */
  private final int code;

  public ApiException(String message, Throwable cause) {
    super(message, cause);
    this.code = 0;
  }

  public ApiException(int code, String message) {
    super(message);
    this.code = code;
  }

  public int getCode() {
    return code;
  }
}
