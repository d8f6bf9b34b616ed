/*
 * Runs the pre-flash precondition check with retry on every ECU to flash, one ECU after another,
 * and collects each ECU's controller result in a map. The map then goes to
 * CheckPreconditionDisableModule, whose module result is recorded as this module's task result and
 * returned. A service failure for one ECU marks only that ECU FAILED, and the loop continues with
 * the rest.
 */
package com.ixtatia.ib.flash.modules.checkprecondition;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.precondition.module.CheckPreconditionControllerResult;
import com.ixtatia.ib.common.precondition.module.CheckPreconditionModuleResult;
import com.ixtatia.ib.common.precondition.module.CheckPreconditionModuleWithRetry;
import com.ixtatia.ib.common.precondition.module.CheckPreconditionModuleWithRetryModuleContext;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.context.StandardModuleContextForParallel;
import com.ixtatia.ib.flash.serviceclient.IFlashEcuServiceClient;
import com.ixtatia.ib.flash.util.DisableModuleContext;
import com.ixtatia.ib.flash.util.DisableModuleContextBuilder;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;

/**
 * Runs the check precondition module for every ECU to flash and evaluates the results with
 * {@link CheckPreconditionDisableModule}.
 * 
 *
 */
public class CheckPreconditionFlashParallelModule implements IModule<ModuleResult> {

  private static final IBProtocol logger =
      IBProtocol.getLogger(CheckPreconditionFlashParallelModule.class);
  private final StandardModuleContextForParallel moduleContext;

  public CheckPreconditionFlashParallelModule(StandardModuleContextForParallel moduleContextForParallel) {
    moduleContext = moduleContextForParallel;
  }

  /*
   * 1. Run check precondition module for every ECU to flash 2. Run disable module
   */
  @Override
  public ModuleResult run() throws ControlFlowException {
    // Keyed by ECU, so an ECU that appears twice in the list keeps only its last result.
    Map<IEcuBl, CheckPreconditionControllerResult> resultMap = Maps.newHashMap();
    List<IEcuBl> ecusToFlash = moduleContext.getEcusToFlash();
    for (IEcuBl ecuToFlash : ecusToFlash) {
      try {
      // Each ECU gets a freshly built context and module, so state held in one ECU's context is
      // not reused for the next.
      CheckPreconditionModuleWithRetryModuleContextBuilderFlash builder =
          new CheckPreconditionModuleWithRetryModuleContextBuilderFlash(ecuToFlash);
      CheckPreconditionModuleWithRetryModuleContext<FlashTask, IFlashEcuServiceClient> newModuleContext =
          builder.build();
      CheckPreconditionModuleWithRetry checkPreconditionModule =
          new CheckPreconditionModuleWithRetry(newModuleContext);
      CheckPreconditionModuleResult moduleResult = checkPreconditionModule.run();
      resultMap.put(ecuToFlash, moduleResult.getModulControllerResult());
      } catch (EcuBlServiceException e) {
        logger.error(e.getMessage(), e);
        resultMap.put(ecuToFlash, CheckPreconditionControllerResult.FAILED);
      }
    }
    // Runs once after the loop, so it sees every ECU's result; with no ECUs to flash it receives
    // an empty map.
    DisableModuleContext disableModuleContext =  new DisableModuleContextBuilder().build();
    ModuleResult moduleResult =
        new CheckPreconditionDisableModule(disableModuleContext, resultMap).run();
    moduleContext.addTaskResult(FlashTask.CheckPreconditionFlashParallelModule, moduleResult);
    return moduleResult;
  }

}
