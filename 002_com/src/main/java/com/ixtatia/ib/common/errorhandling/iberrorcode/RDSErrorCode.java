/*
 * Error definition whose code is "RDS_" plus the absolute number, zero-padded to four digits;
 * source is "RDS" and business case "default".
 */
package com.ixtatia.ib.common.errorhandling.iberrorcode;

import com.ixtatia.ib.common.error.IIbErrorDefinition;

public class RDSErrorCode implements IIbErrorDefinition {

  private final String code;

  public RDSErrorCode(final int errorCodeNumber) {
    // Example: -12 gives RDS_0012, while 12345 keeps all five digits.
    this.code = String.format("RDS_%04d", Math.abs(errorCodeNumber));
  }

  @Override
  public String getCode() {
    return code;
  }

  @Override
  public String getSource() {
    return "RDS";
  }

  @Override
  public String getBusinessCase() {
    return "default";
  }

  @Override
  public String toString() {
    return code;
  }
}
