/*
 * An exception for flash module failures. It carries the FlashModulStep where the failure happened
 * and, optionally, the flashware involved; a null flashware is stored as an empty Optional. The
 * two constructors differ only in whether a cause is passed on to IbCoreException.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;

import java.util.Arrays;
import java.util.Optional;

public class FlashModulException extends IbCoreException {

  private static final long serialVersionUID = 1L;
  private final Optional<IFlashWare> errorFlashware;
  private final FlashModulStep step;

  public FlashModulException(FlashModulStep step, IFlashWare errorFlashware, final String message, final IbError ibError) {
    super(message, ibError);
    this.step = step;
    this.errorFlashware = Optional.ofNullable(errorFlashware);
  }

  public FlashModulException(FlashModulStep step, IFlashWare errorFlashware, final String message, final IbError error, final Throwable e) {
    super(message, error, e);
    this.step = step;
    this.errorFlashware = Optional.ofNullable(errorFlashware);
  }

  public Optional<IFlashWare> getErrorFlashware() {
    return errorFlashware;
  }

  @Override
  public String toString() {
    // The text includes the flashware Optional, the message and the full stack trace, but not the
    // step.
    return "FlashModulException [errorFlashware=" + errorFlashware + ", getMessage()=" + getMessage() + ", getStackTrace()="
        + Arrays.toString(getStackTrace()) + "]";
  }

  public FlashModulStep getStep() {
    return step;
  }

}
