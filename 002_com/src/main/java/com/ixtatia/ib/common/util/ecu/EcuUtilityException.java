/*
 * Base exception for ECU utility failures, carrying an IbError, with or without an underlying
 * cause.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.errorhandling.IbError;

public class EcuUtilityException extends IbCoreException {
  private static final long serialVersionUID = 1L;

  public EcuUtilityException(String exceptionMessage, IbError error, Throwable e) {
    super(exceptionMessage, error, e);
  }
  public EcuUtilityException(String exceptionMessage, IbError error) {
		super(exceptionMessage, error);
	}
}
