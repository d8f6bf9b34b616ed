/*
 * Builds WorkingData for one ECU and, as a side effect, registers that same ECU as the working ECU
 * with the ECU manager taken from the common service client.
 */
package com.ixtatia.ib.statemachine;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.manager.IbManager;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

public class WorkingDataBuilder implements IBuilder<WorkingData> {

  private final IEcuBl workingEcu;
  private final ICommonServiceClient commonServiceClient;

  public WorkingDataBuilder(IEcuBl workingEcu, ICommonServiceClient commonServiceClient) {
    this.workingEcu = workingEcu;
    this.commonServiceClient = commonServiceClient;
  }

  @Override
  public WorkingData build() {
    WorkingData workingData = new WorkingData(workingEcu);
    IbManager ibManager = commonServiceClient.getIbManager();
    // This registration runs on every build call, before the new data is returned.
    ibManager.getEcuManager().setWorkingEcu(workingEcu);
    return workingData;
  }
}
