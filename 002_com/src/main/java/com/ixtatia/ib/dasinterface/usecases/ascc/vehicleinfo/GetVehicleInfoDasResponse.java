package com.ixtatia.ib.dasinterface.usecases.ascc.vehicleinfo;

import com.ixtatia.ib.dasinterface.usecases.ascc.AsccCommonDasResponse;

/**
 * Response for the get vehicle info request.
 *
 */
public class GetVehicleInfoDasResponse extends AsccCommonDasResponse {

  /**
   * The unique identification of the vehicle, its FIN or VIN.
   */
  private String finOrVin;

  /**
   * Specifies the vehicle.
   */
  private VehicleResponse vehicle;

  /**
   * @return the finOrVin
   */
  public String getFinOrVin() {
    // Set from the backend FIN even when the vehicle is not found, before the error is prepared.
    return finOrVin;
  }

  /**
   * @param finOrVin the finOrVin to set
   */
  public void setFinOrVin(String finOrVin) {
    this.finOrVin = finOrVin;
  }

  /**
   * @return the vehicle
   */
  public VehicleResponse getVehicle() {
    // Null after a failed login or a backend error. The processor sets it only when the vehicle
    // was found.
    return vehicle;
  }

  /**
   * @param vehicle the vehicle to set
   */
  public void setVehicle(VehicleResponse vehicle) {
    this.vehicle = vehicle;
  }
}
