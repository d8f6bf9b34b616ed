/*
 * Gives ExecuteCbPreFlashwareCopyModule package-private access to the service clients it needs. It
 * reads the enabled in-scope ECUs from the common service client. It runs control trees and stores
 * task results through the target-state client. It also builds IbError and error-controller
 * context objects. Enabled ECUs are not cached: each call asks the common service client again.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.preflashwarecopy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerContext;
import com.ixtatia.ib.common.controller.StandardErrorControllerContextBuilder;
import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.manager.task.TargetStateTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class ExecuteCbPreFlashwareCopyModuleContext {

  private final ITsServiceClient tsServiceClient;
  private final ICommonServiceClient commonServiceClient;

  ExecuteCbPreFlashwareCopyModuleContext(final ITsServiceClient tsServiceClient,
      final ICommonServiceClient commonServiceClient) {
    this.tsServiceClient = tsServiceClient;
    this.commonServiceClient = commonServiceClient;
  }

  /**
   * The module calls this and then callControlTreeForEnabledEcus, so the ECU list is fetched twice
   * per run.
   */
  boolean areNoEnabledEcusGiven() {
    return getEnabledScopeEcus().isEmpty();
  }

  /**
   * treeId selects which callback tree the target-state client runs for each of the enabled ECUs.
   */
  ControlTreeResultsForEcus callControlTreeForEnabledEcus(final IsLocalCallbacks treeId)
      throws ControlFlowException {
    final List<IEcuBl> enabledEcus = getEnabledScopeEcus();

    return tsServiceClient.callControlTreeForEcus(enabledEcus, treeId);
  }

  void addResult(final TargetStateTask tsTask, final ModuleResult moduleResult) {
    // Results are kept by the target-state client, keyed by task.
    tsServiceClient.addTaskResult(tsTask, moduleResult);
  }

  /**
   * Produces an error carrying only the given definition, with no further fields set here.
   */
  IbError buildIbErrorWithDefinition(final IIbErrorDefinition ibErrorDefinition) {
    return IbErrorBuilder.withDefinition(ibErrorDefinition).build();
  }

  private List<IEcuBl> getEnabledScopeEcus() {
    return commonServiceClient.getEnabledIbScopeEcus();
  }

  /**
   * The error controller context is built from the common service client, so error evaluation sees
   * the same ECU data source as the enabled-ECU query.
   */
  StandardErrorControllerContext createStandardErrorControllerContext() {
    return new StandardErrorControllerContextBuilder(commonServiceClient).build();
  }
}
