package com.ixtatia.ib.cebas.taskhandling;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

/**
 * Context to access the {@link CebasTaskExecuter}'s dependencies
 */
public class CebasTaskExecutorContext {

  private final ICommonServiceClient commonServiceClient;

  /**
   * Constructor
   *
   * @param csc
   *          Instance of {@link ICommonServiceClient}
   */
  public CebasTaskExecutorContext(ICommonServiceClient csc) {
    this.commonServiceClient = csc;
  }

  /**
   * Get diogenes name
   *
   * @param ecu
   *          Instance of {@link IEcuBl}
   * @return ecu diogenes name
   */
  public String getDiogenesName(IEcuBl ecu) {
    // The name is looked up through the service client on every call, not cached. The executor
    // resolves it once per run.
    return this.getCommonEcuServiceClient(ecu).getDiogenesName();
  }

  private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu) {
    return this.commonServiceClient.getCommonEcuServiceClientFor(ecu);
  }
}
