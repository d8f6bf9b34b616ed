/*
 * Builds an error-statistics context for one ECU. Each build() call creates a new
 * CommonServiceClient for that context.
 */
package com.ixtatia.ib.common.util.errorstatistics;

import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

public class ErrorStatisticsCollectorContextBuilder {

  private final IEcuBl ecu;

  public ErrorStatisticsCollectorContextBuilder(IEcuBl ecu) {
    this.ecu = ecu;
  }

  public ErrorStatisticsCollectorContext build() {
    return new ErrorStatisticsCollectorContext(ecu, new CommonServiceClient());
  }

}
