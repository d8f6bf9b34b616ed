/*
 * Runs the pre-target-state context read over the selected ECUs one at a time and stops at the
 * first result that is not a success, returning it. If every ECU succeeds, or none is selected,
 * the result is PASSED. Whatever result is produced is recorded under
 * VuiTask.VUI_PRE_TARGETSTATE_READ_ECUCONTEXT before being returned. For example, with three ECUs
 * where the second fails, the third is never read and the second's result is recorded.
 */
package com.ixtatia.ib.vui.modules.pretargetstatereadecucontext;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.VuiTask;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class PreTargetStateReadEcuContextModule implements IModule<ModuleResult> {
  private final PreTargetStateReadEcuContextModuleContext moduleContext;

  public PreTargetStateReadEcuContextModule(PreTargetStateReadEcuContextModuleContext context) {
    this.moduleContext = context;
  }

  @Override
  public ModuleResult run() throws ControlFlowException, EcuBlServiceException {
    ModuleResult moduleResult = doRun();
    // Recorded for success and failure alike; an exception from doRun skips this step.
    moduleContext.addResult(VuiTask.VUI_PRE_TARGETSTATE_READ_ECUCONTEXT, moduleResult);
    return moduleResult;
  }

  private ModuleResult doRun() throws ControlFlowException, EcuBlServiceException {
    List<IEcuBl> preTargetStateReadContextEcus = moduleContext.getPreTargetStateReadContextEcus();
    for (IEcuBl ecu : preTargetStateReadContextEcus) {
      ModuleResult moduleResult = runPreTargetStateReadEcuContextEcuModule(ecu);
      // Short-circuits, so ECUs after a failed one are not read.
      if (!moduleResult.isSuccess()) {
        return moduleResult;
      }
    }
    return new ModuleResult(ModuleResultType.PASSED);
  }

  private ModuleResult runPreTargetStateReadEcuContextEcuModule(IEcuBl ecu) throws ControlFlowException, EcuBlServiceException {
    // A fresh per-ECU context is built for every ECU.
    PreTargetStateReadEcuContextEcuModuleContext ecuModuleContext = moduleContext.buildPreTargetStateReadEcuContextEcuModuleContext(ecu);
    ModuleResult moduleResult = moduleContext.runEcuModule(ecuModuleContext);
    return moduleResult;
  }

}
