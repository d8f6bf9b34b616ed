/*
 * Disable module for the pre-flash ECU preparation step. It hands the shared context and the
 * per-ECU result map to the generic FlashDisableModule, together with the result rule for
 * PreFlashEcuPreparationResult and this module's own FlashTask.
 */
package com.ixtatia.ib.flash.modules.ecupreparation;

import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.FlashDisableModule;
import com.ixtatia.ib.flash.util.DisableModuleContext;
import com.ixtatia.ib.flash.util.FlashResultRuleCreator;

import java.util.Map;

class PreFlashEcuPreperationDisableModule extends FlashDisableModule<PreFlashEcuPreparationResult> {

    private static final FlashTask FLASH_TASK = FlashTask.PreFlashEcuPreparationDisableModule;

    PreFlashEcuPreperationDisableModule(DisableModuleContext disableModuleContext, 
            Map<IEcuBl, PreFlashEcuPreparationResult> resultMap) {
        
        // The rule and the task are fixed for this subclass, so only the context and the result
        // map differ between instances.
        super(disableModuleContext, 
                resultMap, 
                FlashResultRuleCreator.createRule4PreFlashEcuPreparationResult(),
                FLASH_TASK); 
    }

}
