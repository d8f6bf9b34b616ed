/*
 * Runs the single-ECU read module for every ECU the parallel context lists as to be flashed, one
 * after another in the calling thread, and gathers each result by ECU. A FlashEcuDisableModule
 * then judges the map using the rule from createRule4ModuleResultType. Its combined result is
 * recorded under this module's task and returned. Each per-ECU run also records its own task
 * result on that ECU.
 */
package com.ixtatia.ib.flash.modules.postflashreadecucontext.single;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.context.StandardModuleContextForParallel;
import com.ixtatia.ib.flash.util.DisableModuleContext;
import com.ixtatia.ib.flash.util.DisableModuleContextBuilder;
import com.ixtatia.ib.flash.util.FlashEcuDisableModule;
import com.ixtatia.ib.flash.util.FlashResultRuleCreator;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;

/**
 * Runs {@link PostFlashSingleReadEcuContextModule} for each ecu to flash and combines the results
 * in a disable module.
 */
public class PostFlashSingleReadEcuContextModuleForParallel implements IModule<ModuleResult> {
  private final StandardModuleContextForParallel moduleContext;

  public PostFlashSingleReadEcuContextModuleForParallel(StandardModuleContextForParallel moduleContext) {
    this.moduleContext = moduleContext;
  }

  @Override
  public ModuleResult run() throws ControlFlowException, EcuBlServiceException {
    // collect data
    Map<IEcuBl, ModuleResult> resultMap = Maps.newHashMap();
    List<IEcuBl> ecusToFlash = moduleContext.getEcusToFlash();
    // An exception from one ECU's run ends the loop, so later ECUs are not read and no combined
    // result is recorded. An ECU equal to an earlier key replaces that key's result in the map.
    for (IEcuBl singeEcuToFlash : ecusToFlash) {
      ModuleResult moduleResult = runModuleFor(singeEcuToFlash);
      resultMap.put(singeEcuToFlash, moduleResult);
    }
    // A fresh disable context is built on every run of this module.
    DisableModuleContext disableModuleContext = new DisableModuleContextBuilder().build();
    FlashEcuDisableModule<ModuleResult> flashEcuDisableModule = new FlashEcuDisableModule<ModuleResult>(disableModuleContext,
            FlashResultRuleCreator.<ModuleResult> createRule4ModuleResultType(),
            resultMap, FlashTask.PostFlashSingleReadEcuContextDisableModule);
    ModuleResult disableModuleResult = flashEcuDisableModule.run();
    moduleContext.addTaskResult(FlashTask.PostFlashSingleReadEcuContextModuleForParallel, disableModuleResult);
    return disableModuleResult;
  }

  private ModuleResult runModuleFor(IEcuBl singeEcuToFlash) throws ControlFlowException, EcuBlServiceException {
    // The service clients come from the builder's base-class fields; only the ECU is passed here.
    PostFlashSingleReadEcuModuleContext postFlashSingleReadEcuModuleContext = new PostFlashSingleReadEcuModuleContextBuilder(
            singeEcuToFlash).build();
    PostFlashSingleReadEcuContextModule postFlashCbSingleEcuResetModule = new PostFlashSingleReadEcuContextModule(
            postFlashSingleReadEcuModuleContext);
    ModuleResult moduleResult = postFlashCbSingleEcuResetModule.run();
    return moduleResult;
  }
}
