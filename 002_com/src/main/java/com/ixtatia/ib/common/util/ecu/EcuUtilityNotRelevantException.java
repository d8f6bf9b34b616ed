/*
 * Marks an ECU as not relevant; the loader base logs this at info level and skips the ECU instead
 * of failing.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.errorhandling.IbError;

public class EcuUtilityNotRelevantException extends EcuUtilityException {
  /**
   * Package-private, so only classes in this package can construct it directly.
   */
  EcuUtilityNotRelevantException(String exceptionMessage, IbError error) {
    super(exceptionMessage, error);
  }

  private static final long serialVersionUID = 1L;
}
