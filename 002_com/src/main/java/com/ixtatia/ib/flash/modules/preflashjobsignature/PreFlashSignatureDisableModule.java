/*
 * Final step of the multi-ECU flash signature run: receives the result of each ECU and hands them
 * to the shared disable base class with the flash-signature result rule and task.
 */
package com.ixtatia.ib.flash.modules.preflashjobsignature;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.FlashDisableModule;
import com.ixtatia.ib.flash.util.DisableModuleContext;
import com.ixtatia.ib.flash.util.FlashResultRuleCreator;

import java.util.Map;

class PreFlashSignatureDisableModule extends FlashDisableModule<ModuleResult> {

   private static final FlashTask FLASH_TASK = FlashTask.PreFlashSignatureModule;

   
   PreFlashSignatureDisableModule(DisableModuleContext disableModuleContext, Map<IEcuBl, ModuleResult> resultMap) {
      // The result rule from FlashResultRuleCreator decides how the per-ECU results in resultMap
      // are judged; the handling itself lives in FlashDisableModule.
      super(disableModuleContext, resultMap, FlashResultRuleCreator.createRule4PreFlashSignaturePreparationResult(), FLASH_TASK);
   }
  
   
}
