/*
 * Resolves an ECU's diogenes name by asking the common service client for that ECU's per-ECU
 * client and reading the name from it. It holds only the service client passed at construction.
 */
package com.ixtatia.ib.main.jobDocumentation.process;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

public class IbSingleEcuProcessResultCalculatorContext {

  private final ICommonServiceClient commonServiceClient;

  public IbSingleEcuProcessResultCalculatorContext(
      final ICommonServiceClient commonServiceClient) {
    this.commonServiceClient = commonServiceClient;
  }

  public String getDiogenesName(final IEcuBl ecu) {
    return getCommonEcuServiceClient(ecu).getDiogenesName();
  }

  /**
   * Looked up afresh on every call; nothing is cached here.
   */
  private ICommonEcuServiceClient getCommonEcuServiceClient(final IEcuBl ecu) {
    return commonServiceClient.getCommonEcuServiceClientFor(ecu);
  }
}
