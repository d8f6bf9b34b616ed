/*
 * Runs the flash signature step for every ECU to flash and combines the results. The ECUs are
 * handled one after another in list order, each through its own PreFlashSignatureModule. The
 * collected per-ECU results then go to PreFlashSignatureDisableModule, whose result is stored as
 * the parallel task result and returned.
 */
package com.ixtatia.ib.flash.modules.preflashjobsignature;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.util.DisableModuleContext;
import com.ixtatia.ib.flash.util.DisableModuleContextBuilder;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;

public class PreFlashSignatureModuleParallel implements IModule<ModuleResult> {
   
   private final PreFlashSignatureModuleContextParallel moduleContext;
   
   public PreFlashSignatureModuleParallel(PreFlashSignatureModuleContextParallel moduleContext) {
      this.moduleContext = moduleContext;
   }

   @Override
   public ModuleResult run() throws ControlFlowException, EcuBlServiceException {
      // Keyed by ECU, so an ECU listed twice keeps only the result of its last run.
      Map<IEcuBl, ModuleResult> resultMap = Maps.newHashMap();
      List<IEcuBl> ecuList = moduleContext.getEcusToFlash();
      for (IEcuBl ecu : ecuList) {
         PreFlashSignatureModule module = moduleContext.buildPreFlashSignatureModule(ecu);
         // A ControlFlowException from any ECU leaves the loop, so the later ECUs and the disable
         // step are skipped.
         ModuleResult moduleResult = module.run();
         resultMap.put(ecu, moduleResult);
      }
      // The disable module runs only after all ECUs have a result in resultMap.
      DisableModuleContext disableModuleContext = (new DisableModuleContextBuilder()).build();
      PreFlashSignatureDisableModule module = new PreFlashSignatureDisableModule(disableModuleContext, resultMap);
      ModuleResult moduleResult = module.run();
      moduleContext.addTaskResult(FlashTask.PreFlashSignatureParallelModule, moduleResult);
      return moduleResult;
   }

}
