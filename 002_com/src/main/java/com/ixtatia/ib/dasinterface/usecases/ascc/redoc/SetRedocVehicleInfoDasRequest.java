/*
 * Request for SetRedocVehicleInfo that carries a VIN, a diogenes name and a DasRedocEcuData
 * structure.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.redoc;

import com.ixtatia.ib.dasinterface.DasComment;
import com.ixtatia.ib.dasinterface.usecases.ascc.AsccCommonLocalDasRequest;
import com.ixtatia.ib.dasinterface.usecases.ascc.redoc.data.DasRedocEcuData;

public class SetRedocVehicleInfoDasRequest extends AsccCommonLocalDasRequest {

  /**
   * Used by the processor to build the redocumentation provider.
   */
  private String vin;
  /**
   * If the validator marks it invalid, the processor logs an abnormality and skips sending.
   */
  private String diogenesName;
  @DasComment("Die Data-Struktur ist separiert, um identisch in GetRedocVehicleInfo(response) wiederverwendet werden zu koennen")
  private DasRedocEcuData data;

  public String getVin() {
    return vin;
  }

  public void setVin(final String vin) {
    this.vin = vin;
  }

  public String getDiogenesName() {
    return diogenesName;
  }

  public void setDiogenesName(final String diogenesName) {
    this.diogenesName = diogenesName;
  }

  public DasRedocEcuData getData() {
    return data;
  }

  public void setData(final DasRedocEcuData data) {
    this.data = data;
  }

}
