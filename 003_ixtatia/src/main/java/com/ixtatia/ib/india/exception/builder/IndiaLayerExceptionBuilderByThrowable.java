/*
 * Turns a Throwable into an IndiaLayerException, taking code and source from the default India
 * error entry and the message from the throwable; each build() call creates a new exception.
 */
package com.ixtatia.ib.india.exception.builder;

import com.ixtatia.ib.india.error.IndiaErrorCodes;
import com.ixtatia.ib.india.exception.IndiaLayerException;

public final class IndiaLayerExceptionBuilderByThrowable {
  private final Throwable throwable;

  IndiaLayerExceptionBuilderByThrowable(final Throwable throwable) {
    this.throwable = throwable;
  }

  public IndiaLayerException build() {
    String errorCode;
    String errorSource;
    String errorMessage;
    // A null throwable gets literal "default" code and source plus a fixed message, and null is
    // still passed on as the cause.
    if (throwable == null) {
      errorCode = "default";
      errorSource = "default";
      errorMessage = "No exception available!";
    } else {
      errorCode = IndiaErrorCodes.IB_INDIA_DEFAULT.getCode();
      errorSource = IndiaErrorCodes.IB_INDIA_DEFAULT.getSource();
      // This is null when the throwable carries no message.
      errorMessage = throwable.getMessage();
    }
    return new IndiaLayerException(errorSource, errorCode, errorMessage, throwable);
  }
}
