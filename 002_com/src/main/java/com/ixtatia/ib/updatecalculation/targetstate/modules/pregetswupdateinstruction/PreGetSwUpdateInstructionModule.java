/*
 * Runs a pre-coding target-state request step for each ECU that the target-state service client
 * lists for a backend request, in list order. It stops at the first ECU whose step does not
 * succeed. run delegates to doRun and stores the outcome in the context under
 * TS_PRE_SWUPDATEINSTRUCTION_REQUEST before returning it. Each ECU gets its own context from
 * ScnPreCodingModuleContextBuilder and its own ScnCodingTargetStateRequestModule.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.pregetswupdateinstruction;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.TargetStateTask;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Iterator;
import java.util.List;

public class PreGetSwUpdateInstructionModule implements IModule<ModuleResult> {

  private final PreGetSwUpdateInstructionModuleContext moduleContext;

  public PreGetSwUpdateInstructionModule(PreGetSwUpdateInstructionModuleContext moduleContext) {
    this.moduleContext = moduleContext;
  }

  @Override
  public ModuleResult run() throws ControlFlowException, EcuBlServiceException {
    // If doRun throws, the next line is skipped and no result is recorded in the context.
    ModuleResult moduleResult = doRun();
    moduleContext.addResult(TargetStateTask.TS_PRE_SWUPDATEINSTRUCTION_REQUEST, moduleResult);
    return moduleResult;
  }

  private ModuleResult doRun() throws ControlFlowException, EcuBlServiceException {
    List<IEcuBl> backendRequestEcus = moduleContext.getBackendRequestEcus();

    // An empty ECU list skips the loop, so the method returns PASSED.
    for (IEcuBl ecu : backendRequestEcus) {
      final ModuleResult moduleResult = runScnPreCodingModuleFor(ecu);
      if (!moduleResult.isSuccess()) {
        // The failing ECU's result is returned unchanged, and ECUs later in the list are not
        // processed.
        return moduleResult;
      }
    }
    return new ModuleResult(ModuleResultType.PASSED);
  }

  private ModuleResult runScnPreCodingModuleFor(IEcuBl ecu)
      throws ControlFlowException, EcuBlServiceException {
    // A new builder and context are made per ECU, so no context state carries over from one ECU to
    // the next.
    ScnPreCodingModuleContextBuilder builder = new ScnPreCodingModuleContextBuilder(ecu);
    ScnCodingTStateReqModuleContext moduleContext = builder.build();
    ScnCodingTargetStateRequestModule module = new ScnCodingTargetStateRequestModule(moduleContext);
    return module.run();
  }
}
