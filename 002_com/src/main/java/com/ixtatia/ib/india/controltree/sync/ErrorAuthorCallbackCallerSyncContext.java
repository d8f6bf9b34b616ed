/*
 * Gives the asynchronous error callback caller its sub-tactic executor and the India data for a
 * given ECU. Both are fetched from the common service client on each call rather than cached.
 */
package com.ixtatia.ib.india.controltree.sync;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;

public class ErrorAuthorCallbackCallerSyncContext {

  private final ICommonServiceClient commonServiceClient;

  public ErrorAuthorCallbackCallerSyncContext(ICommonServiceClient commonServiceClient) {
    this.commonServiceClient = commonServiceClient;
  }

  public ISubTacticExecutor getSubTacticExecutor() {
    return commonServiceClient.getSubTacticExecutor();
  }

  IbIndiaData getIndiaData(IEcuBl ecu) {
    // Resolves the ECU-specific service client first and then reads that ECU's India data from it.
    return commonServiceClient.getCommonEcuServiceClientFor(ecu).getIbIndiaData();
  }

}
