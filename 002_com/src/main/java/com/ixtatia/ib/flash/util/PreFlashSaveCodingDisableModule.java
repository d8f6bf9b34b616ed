/*
 * Disable module for the task FlashTask.PreFlashSaveCodingDisableModule. It only feeds the base
 * class its context, the shared per-ECU result map, the result rule created for that task and the
 * task constant.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.FlashDisableModule;

import java.util.Map;

public class PreFlashSaveCodingDisableModule extends FlashDisableModule<ModuleResult> {
    
    private static final FlashTask FLASH_TASK = FlashTask.PreFlashSaveCodingDisableModule;
    
    public PreFlashSaveCodingDisableModule(DisableModuleContext disableModuleContext, Map<IEcuBl, ModuleResult> resultMap) {
        super(disableModuleContext, resultMap, FlashResultRuleCreator.createRule4PreFlashSaveCodingResult(), FLASH_TASK);
    }
}
