/*
 * Runs the pre-flashware-copy callback for every enabled ECU in scope and records the outcome
 * under TS_PRE_FLASHWARE_COPY. With no enabled ECUs it fails at once with a VP_EMPTY_LIST error
 * and never calls the control tree. Otherwise it runs the control tree for the enabled ECUs. If
 * the per-ECU results count as successful by default, the outcome is PASSED. If not,
 * StandardErrorControllerMultiEcuCB computes the outcome from those results. All data access goes
 * through ExecuteCbPreFlashwareCopyModuleContext.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.preflashwarecopy;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerContext;
import com.ixtatia.ib.common.controller.StandardErrorControllerMultiEcuCB;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.TargetStateTask;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class ExecuteCbPreFlashwareCopyModule
    implements IModule<ModuleResult> {
  private static final IBProtocol logger = IBProtocol
      .getLogger(ExecuteCbPreFlashwareCopyModule.class);

  private final ExecuteCbPreFlashwareCopyModuleContext moduleContext;

  public ExecuteCbPreFlashwareCopyModule(
      final ExecuteCbPreFlashwareCopyModuleContext moduleContext) {
    this.moduleContext = moduleContext;
  }

  @Override
  public ModuleResult run() throws ControlFlowException {
    final ModuleResult moduleResult;

    // The empty check runs before the control tree, so the callback is never started with an empty
    // ECU list.
    final boolean areNoEnabledEcusGiven = moduleContext.areNoEnabledEcusGiven();
    if (areNoEnabledEcusGiven) {
      logger.error("No more enabled ib scope ecus found in list from vp manager!");
      final IbError ibError = moduleContext.buildIbErrorWithDefinition(IbErrorCodesFlash.VP_EMPTY_LIST);
      moduleResult = new ModuleResult(ModuleResultType.FAILED, ibError);
    } else {
      logger.info("Trying to run PRE_FLASHWARE_COPY for Ecus");
      final ControlTreeResultsForEcus ctResultForEcus = moduleContext.callControlTreeForEnabledEcus(IsLocalCallbacks.CB_PROGRAMMING_PRE_FLASHWARE_COPY);
      // Only the default-success case is settled here. Any other mix of per-ECU results goes to
      // the error controller, which may still yield a non-FAILED result.
      if (ctResultForEcus.isPerDefaultSuccess()) {
        moduleResult = new ModuleResult(ModuleResultType.PASSED);
      } else {
        final StandardErrorControllerContext standardErrCtrlContext = moduleContext.createStandardErrorControllerContext();
        // The controller is given the same callback id used for the control tree call, so it
        // judges the results of that callback.
        moduleResult = new StandardErrorControllerMultiEcuCB(standardErrCtrlContext, IsLocalCallbacks.CB_PROGRAMMING_PRE_FLASHWARE_COPY).calculateModuleResult(ctResultForEcus);
      }
      logger.info("PreFlashwareCopyModuleResult: moduleResult = " + moduleResult + ", controlTreeResultsForEcus = " + ctResultForEcus);
    }
    // Both branches reach this line, so a result is stored for the empty-list failure as well as
    // for control tree outcomes.
    moduleContext.addResult(TargetStateTask.TS_PRE_FLASHWARE_COPY, moduleResult);
    return moduleResult;
  }
}
