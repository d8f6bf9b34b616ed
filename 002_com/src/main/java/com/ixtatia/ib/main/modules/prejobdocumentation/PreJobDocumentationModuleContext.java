/*
 * Collects the ECUs for pre-job documentation and runs the CB_PRE_JOBDOCUMENTATION callback on
 * them. The callback goes through the IndiaAccessGlobal obtained from the common service client.
 * The two clients split the work: the main client supplies the ECU list and stores task results,
 * and the common client supplies control-tree access.
 */
package com.ixtatia.ib.main.modules.prejobdocumentation;

import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.IndiaAccessGlobal;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class PreJobDocumentationModuleContext {
  private final MainServiceClient mainServiceClient;
  private final ICommonServiceClient commonServiceClient;

  PreJobDocumentationModuleContext(ICommonServiceClient commonServiceClient,
      MainServiceClient mainServiceClient) {
    this.commonServiceClient = commonServiceClient;
    this.mainServiceClient = mainServiceClient;
  }

  /**
   * Get ControlTreeResult in IndiaAccess.
   * 
   * @return the control tree results for all enabled, not disabled ECUs
   * @throws ControlFlowException if the control tree call fails
   */
  public ControlTreeResultsForEcus getControlTreeResult() throws ControlFlowException {
    // The ECU list is fetched before the IndiaAccessGlobal lookup. It comes from the IB-scope
    // query that leaves out disabled ECUs, and a single control-tree call then covers all of them
    // at once.
    List<IEcuBl> allEnabledEcusExcludedDisabled = getAllEnabledEcusExcludedDisabled();
    ControlTreeResultsForEcus ctResultsForEcus = getIndiaAccessGlobal()
        .callControlTree(allEnabledEcusExcludedDisabled,
            IsLocalCallbacks.CB_PRE_JOBDOCUMENTATION);
    return ctResultsForEcus;
  }

  private IndiaAccessGlobal getIndiaAccessGlobal() {
    return commonServiceClient.getIndiaAccessGlobal();
  }

  private List<IEcuBl> getAllEnabledEcusExcludedDisabled() {
    return mainServiceClient.getAllEnabledIbScopeEcusBlExcludedDisabled();
  }

  /**
   * Task results go to the main service client, not to the common one.
   */
  void addTaskResult(MainTask task, TaskResult taskResult) {
    mainServiceClient.addTaskResult(task, taskResult);
  }

}
