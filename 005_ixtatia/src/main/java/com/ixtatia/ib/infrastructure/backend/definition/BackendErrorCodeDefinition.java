/*
 * Defines the error catalogue for the backend service layer: each constant pairs a four-digit
 * number with a fixed human-readable message, and the IIbErrorDefinition accessors expose them
 * with a shared source and business case. The code handed out is never the bare number but the
 * source joined to it by an underscore, and toString reuses that code, so logs and string
 * concatenation show the prefixed code rather than the message.
 */
package com.ixtatia.ib.infrastructure.backend.definition;

import com.ixtatia.ib.common.error.IIbErrorDefinition;

public enum BackendErrorCodeDefinition implements IIbErrorDefinition {

  E0001("0001", "Invalid request."),
  E0002("0002", "Exception in ASCC."),
  E0003("0003", "Parameter not set!"),
  E0004("0004", "ASCC-Service not initialized properly."),
  E0005("0005", "No valid UseCase set!"),
  E0006("0006", "No valid communication type set!"),
  E0007("0007", "Exception in ASCC. Redoc to VeDoc failed"),
  E0008("0008", "ServiceResponse from ASCC is null!"),
  E0010("0010", "Writing to file not successful. Possibly the folder is not existent!"),
  E0012("0012", "ServiceRequest for ASCC is null!"),
  E0013("0013", "ServiceRequestBO for ASCC is null!"),
  E0016("0016", "Reading from file not successful. Possibly the file is not existent!"),
  E0017("0017", "Transferring file content not successful. File seems empty."),
  E0023("0023", "InDia element missing."),
  E0028("0028", "Response data does not match request data."),
  E0029("0029", "Vehicle does not exist in VeDoc."),
  E0030("0030", "Invalid request parameter."),
  E0031("0031", "Invalid response parameter."),
  E0033("0033", "Could not create FinLogData from FlashwareCalculation ASCC response."),
  E0034("0034", "File does not contain a response that matches request."),
  E0036("0036", "ServiceResponse from ASCC is empty!"),
  E0037("0037", "Invalid (conflicting) TargetState Response Data from Backend"),
  E0038("0038", "TargetState response contains events message of type error."),
  E0039("0039", "TargetState response contains events message of type error (restrictive)."),
  E0040("0040", "TargetState response incomplete. Redocumentation at the end of the process " +
                        "would be incomplete and the VeDoc datacard hereby incorrect. Continuing " +
                        "the process is therefore prohibited!"),
  E0043("0043", "ECUs missing in TargetState request data."),


  /**
   * Stands alone so a new constant can be appended after a trailing comma; the numbers are not
   * contiguous (0009, 0011 and others are absent), so new numbers cannot be inferred from a
   * sequence.
   */
  ;


  private final String code;
  private final String message;

  BackendErrorCodeDefinition(String code, String message) {
    this.code = code;
    this.message = message;
  }

  @Override
  public String getCode() {
    // Example: E0028 yields "IbAscc_0028".
    return getSource() + "_" + code;
  }

  @Override
  public String getSource() {
    // Same text as Constants.IBASCC_SERVICE_NAME but written out literally, so changing one does
    // not change the other.
    return "IbAscc";
  }

  @Override
  public String getBusinessCase() {
    return "default";
  }

  @Override
  public String getMessage() {
    return message;
  }

  @Override
  public String toString() {
    return getCode();
  }
}
