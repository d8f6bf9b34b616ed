/*
 * Request for SetRedocVehicleInfoVinData that carries a FIN or VIN, a maximum speed with its unit,
 * and a caesar number, all as strings.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.redoc;

import com.ixtatia.ib.dasinterface.usecases.ascc.AsccCommonLocalDasRequest;

public class SetRedocVehicleInfoVinDataDasRequest extends AsccCommonLocalDasRequest {

  /**
   * Passed to RedocumentationProviderFactory to pick the target vehicle.
   */
  private String finOrVin;
  /**
   * Kept as text and not parsed here; any number check is left to the validator.
   */
  private String maxSpeed;
  private String unit;
  private String caesarNumber;

  public String getFinOrVin() {
    return finOrVin;
  }

  public void setFinOrVin(final String finOrVin) {
    this.finOrVin = finOrVin;
  }

  public String getMaxSpeed() {
    return maxSpeed;
  }

  public void setMaxSpeed(final String maxSpeed) {
    this.maxSpeed = maxSpeed;
  }

  public String getUnit() {
    return unit;
  }

  public void setUnit(final String unit) {
    this.unit = unit;
  }

  public String getCaesarNumber() {
    return caesarNumber;
  }

  public void setCaesarNumber(final String caesarNumber) {
    this.caesarNumber = caesarNumber;
  }

  /**
   * Lists only the four fields declared here; inherited fields are not shown.
   */
  @Override
  public String toString() {
    return "SetRedocVehicleInfoPerFinOrVinDasRequest [finOrVin=" + finOrVin + ", maxSpeed=" + maxSpeed + ", unit=" + unit
        + ", caesarNumber=" + caesarNumber + "]";
  }
}
