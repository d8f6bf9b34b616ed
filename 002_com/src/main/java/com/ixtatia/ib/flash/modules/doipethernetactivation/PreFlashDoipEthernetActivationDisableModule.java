/*
 * Disable-mode variant of the pre-flash DoIP Ethernet activation, which hands the shared disable
 * context, the per-ECU result map, the result rule for this result type and its task id to the
 * generic FlashDisableModule.
 */
package com.ixtatia.ib.flash.modules.doipethernetactivation;

import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.FlashDisableModule;
import com.ixtatia.ib.flash.util.DisableModuleContext;
import com.ixtatia.ib.flash.util.FlashResultRuleCreator;

import java.util.Map;

public class PreFlashDoipEthernetActivationDisableModule extends FlashDisableModule<PreFlashDoipEthernetActivationResult> {
    /**
     * Task id passed to the base constructor together with the result rule.
     */
    private static final FlashTask FLASH_TASK = FlashTask.PreFlashDoipEthernetActivationDisableModule;

    public PreFlashDoipEthernetActivationDisableModule(DisableModuleContext disableModuleContext, Map<IEcuBl, PreFlashDoipEthernetActivationResult> resultMap) {
        super(disableModuleContext, resultMap, FlashResultRuleCreator.createRule4PreFlashDoipEthernetActivationResult(), FLASH_TASK);
    }


}
