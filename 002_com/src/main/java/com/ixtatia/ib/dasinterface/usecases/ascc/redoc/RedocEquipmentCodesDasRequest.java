/*
 * Holds the request data for equipment-code redocumentation: the VIN, the codes to add, the codes
 * to delete and a mode flag.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.redoc;

import com.ixtatia.ib.dasinterface.DasComment;
import com.ixtatia.ib.dasinterface.usecases.ascc.AsccCommonDasRequest;

import java.util.List;

/**
 * Also inherits the ASCC settings, whose action code the processor splits into task steps.
 */
public class RedocEquipmentCodesDasRequest extends AsccCommonDasRequest {

  @DasComment("Vin to do redocumentation for.")
  private String vin;
  @DasComment("List of equipment codes to add to vehicle.")
  private List<String> addedCodes;
  @DasComment("List of equipment codes to delete from vehicle.")
  private List<String> deletedCodes;
  @DasComment("Flag if redocumentation or just a plausibility check should be performed. 1: perform redocumentation in backend, 0: plausibility check")
  private boolean doRedocumentation;

  public String getVin() {
    return vin;
  }

  public void setVin(final String vin) {
    this.vin = vin;
  }

  public List<String> getAddedCodes() {
    return addedCodes;
  }

  public void setAddedCodes(final List<String> addedCodes) {
    this.addedCodes = addedCodes;
  }

  public List<String> getDeletedCodes() {
    return deletedCodes;
  }

  public void setDeletedCodes(final List<String> deletedCodes) {
    this.deletedCodes = deletedCodes;
  }

  /**
   * Defaults to false when not set, which the field comment maps to a plausibility check only.
   */
  public boolean isDoRedocumentation() {
    return doRedocumentation;
  }

  public void setDoRedocumentation(final boolean doRedocumentation) {
    this.doRedocumentation = doRedocumentation;
  }

}
