/*
 * Wraps the main service client for the save-coding module. It fixes the control tree to
 * AIS_SAVE_ECU_DATA, runs that tree for the master ECU and forwards task results to the same
 * client.
 */
package com.ixtatia.ib.main.modules.preexchangesavecodingmasterecu;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.types.subfunctions.IsLocalFunctions;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PreExchangeSaveCodingMasterEcuModuleContext {
  private final IMainServiceClient mainServiceClient;
  private static final IsLocalFunctions TREE_ID = IsLocalFunctions.AIS_SAVE_ECU_DATA;

  PreExchangeSaveCodingMasterEcuModuleContext(IMainServiceClient mainServiceClient) {
    this.mainServiceClient = mainServiceClient;
  }

  /**
   * This is a synchronous call. A MissingMasterEcuException from the client is passed on, and the
   * module turns it into a FAILED result.
   */
  ControlTreeResult callControlTreeSync()
      throws ControlFlowException, MissingMasterEcuException {
    return mainServiceClient.callControlTreeForMasterEcu(TREE_ID);
  }

  void addTaskResult(MainTask task, ModuleResult moduleResult) {
    mainServiceClient.addTaskResult(task, moduleResult);
  }
}
