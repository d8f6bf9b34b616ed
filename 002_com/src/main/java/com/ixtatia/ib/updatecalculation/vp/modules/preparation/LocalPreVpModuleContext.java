/*
 * Bundles one ECU with VP, common and flash service clients, and offers the operations the pre-VP
 * module and its result handling need. These are recording task results, storing the VP process
 * result, running the programming pre-VP control tree over an ECU list, and building errors and
 * error controller contexts. Most methods delegate straight to one of the injected clients. The
 * only state is the four final references set by the package-private constructor.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.preparation;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerContext;
import com.ixtatia.ib.common.controller.StandardErrorControllerContextBuilder;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.VpResultContainer;
import com.ixtatia.ib.updatecalculation.vp.results.ModuleError;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class LocalPreVpModuleContext {

  private final IEcuBl ecu;
  private final IVpServiceClient vpServiceClient;
  private final ICommonServiceClient commonServiceClient;
  private final IFlashServiceClient flashServiceClient;

  LocalPreVpModuleContext(final IEcuBl ecuBl,
      final IVpServiceClient vpServiceClient,
      final IFlashServiceClient flashServiceClient,
      final ICommonServiceClient commonServiceClient) {
    this.ecu = ecuBl;
    this.vpServiceClient = vpServiceClient;
    this.flashServiceClient = flashServiceClient;
    this.commonServiceClient = commonServiceClient;
  }

  /**
   * The name is looked up through the common service client on every call and is not cached here.
   */
  public String getDiogenesName() {
    return commonServiceClient.getCommonEcuServiceClientFor(ecu).getDiogenesName();
  }

  void addResult(final VpTask task, final ModuleResult moduleResult) {
    vpServiceClient.addTaskResult(task, moduleResult);
  }

  public void setVpResult(final VpResultContainer.VpProcessResult vpProcessResult) {
    vpServiceClient.getVpResultContainer().setVpResult(vpProcessResult);
  }

  VpPreparatorContext createVpPreperatorContext() {
    return new VpPreparatorContext(commonServiceClient, vpServiceClient, flashServiceClient);
  }

  /**
   * Runs the control tree named by getTreeIdCbProgrammingPreVp over every ECU in the list through
   * the global India access. A ControlFlowException from that call propagates to the caller.
   */
  ControlTreeResultsForEcus callControlTreeCbProgrammingPreVp(final List<IEcuBl> prepVpEcuList) throws ControlFlowException {
    return commonServiceClient.getIndiaAccessGlobal()
        .callControlTreeForEcuBlList(prepVpEcuList, getTreeIdCbProgrammingPreVp());
  }

  ITreeIdent getTreeIdCbProgrammingPreVp() {
    return IsLocalCallbacks.CB_PROGRAMMING_PRE_VP;
  }

  /**
   * The error takes its definition from the module error's code. It is tagged with the name of
   * this context's ECU, not with any ECU from a prepared list.
   */
  IbError buildIbError(final ModuleError moduleError) {
    return IbErrorBuilder.withDefinition(moduleError.getErrorCode())
        .withDiogenesName(getDiogenesName())
        .build();
  }

  /**
   * A new controller context is built from the common service client on each call.
   */
  StandardErrorControllerContext createStandardErrorControllerContext() {
    return new StandardErrorControllerContextBuilder(commonServiceClient).build();
  }
}
