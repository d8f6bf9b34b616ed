package com.ixtatia.ib.dasinterface.usecases.ascc.vehicleinfo;

import com.ixtatia.ib.dasinterface.usecases.ascc.AsccCommonDasRequest;

/**
 * Request to receive some basic information about the given vehicle as well as an overview of
 * contained ECUs from VeDoc.
 *
 */
public class GetVehicleInfoDasRequest extends AsccCommonDasRequest {

  /**
   * The unique identification of the vehicle, its FIN or VIN.
   */
  private String finOrVin;

  /**
   * @return the finOrVin
   */
  public String getFinOrVin() {
    // No format check is made here. The processor uses this value unchanged as the vin of the
    // backend request.
    return finOrVin;
  }

  /**
   * @param finOrVin the finOrVin to set
   */
  public void setFinOrVin(String finOrVin) {
    this.finOrVin = finOrVin;
  }
}
