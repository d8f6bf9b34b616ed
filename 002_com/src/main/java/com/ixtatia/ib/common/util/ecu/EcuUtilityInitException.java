/*
 * ECU utility failure raised during initialisation; it takes only a message and an IbError, with
 * no cause.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.errorhandling.IbError;

public class EcuUtilityInitException extends EcuUtilityException {
  private static final long serialVersionUID = 1L;

  public EcuUtilityInitException(String exceptionMessage, IbError error) {
    super(exceptionMessage, error);
  }
}
