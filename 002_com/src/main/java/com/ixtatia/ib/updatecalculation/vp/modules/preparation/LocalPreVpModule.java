/*
 * Runs the local pre-VP preparation. It gets a preparator context from the module context,
 * executes a VpPreparator to get an ECU-list result, and turns that into the module result through
 * VpPreparationResultHandler. An EcuBlServiceException from any of these steps is logged and
 * becomes a FAILED result instead of propagating.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.preparation;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.updatecalculation.vp.results.VpPreparationModuleResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class LocalPreVpModule implements IModule<VpPreparationResult> {

  private static final IBProtocol logger = IBProtocol.getLogger(LocalPreVpModule.class);

  private final LocalPreVpModuleContext moduleContext;

  public LocalPreVpModule(final LocalPreVpModuleContext moduleContext) {
    this.moduleContext = moduleContext;
  }

  @Override
  public VpPreparationResult run() throws ControlFlowException {
    VpPreparationResult moduleResult;
    try {
      final VpPreparatorContext vpPreparatorContext = moduleContext.createVpPreperatorContext();

      final VpPreparator vpPreparator = new VpPreparator(vpPreparatorContext);
      final VpPreparationModuleResult<List<IEcuBl>> prepVpModuleResult = vpPreparator.execute();

      moduleResult = new VpPreparationResultHandler(moduleContext).handle(prepVpModuleResult);

    } catch (EcuBlServiceException e) {
      logger.error(e.getMessage(), String.valueOf(e.getError()), e);
      moduleResult = new VpPreparationResult(new ModuleResult(ModuleResultType.FAILED, e));
    }

    // This runs on both the success path and the EcuBlServiceException path, so the task result is
    // recorded. A ControlFlowException skips this line, because it leaves run uncaught.
    moduleContext.addResult(VpTask.VP_PREPARATION, moduleResult.getModuleResult());

    return moduleResult;
  }
}
