/*
 * Provides three generic error codes whose stored code already contains the "IB.ASCC" prefix, so
 * getCode and toString return it unchanged; IbAsccUtil picks among them by exception type.
 */
package com.ixtatia.ib.infrastructure.backend.definition;

import com.ixtatia.ib.common.error.IIbErrorDefinition;

public enum BackendErrorCodes implements IIbErrorDefinition {

  IB_ASCC_0000("IB.ASCC_0000"),
  IB_ASCC_0001("IB.ASCC_0001"),
  IB_ASCC_0002("IB.ASCC_0002");

  private final String code;
  private final String source;
  private final String businessCase;

  BackendErrorCodes(String code) {
    this.source = "IB.ASCC";
    this.code = code;
    this.businessCase = "default";
  }

  @Override
  public String getCode() {
    return code;
  }

  @Override
  public String getSource() {
    return source;
  }

  @Override
  public String getBusinessCase() {
    return businessCase;
  }

  @Override
  public String toString() {
    return code;
  }
}
