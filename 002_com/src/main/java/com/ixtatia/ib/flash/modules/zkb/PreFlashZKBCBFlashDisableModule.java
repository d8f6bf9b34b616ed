/*
 * Flash-disable step for the ZKB callback. It passes the per-ECU PASSED or FAILED map to
 * FlashDisableModule, together with the rule from
 * FlashResultRuleCreator.createRule4PreFlashZkbCallback and its own flash task. That rule and the
 * base class decide how the map is judged.
 */
package com.ixtatia.ib.flash.modules.zkb;

import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.FlashDisableModule;
import com.ixtatia.ib.flash.util.DisableModuleContext;
import com.ixtatia.ib.flash.util.FlashResultRuleCreator;

import java.util.Map;

class PreFlashZKBCBFlashDisableModule extends FlashDisableModule<PreFlashZKBAuthorCallbackControllerResult> {
    private static final FlashTask FLASH_TASK = FlashTask.PreFlashZKBCBFlashDisableModule;

    PreFlashZKBCBFlashDisableModule(DisableModuleContext disableModuleContext,
            Map<IEcuBl, PreFlashZKBAuthorCallbackControllerResult> resultMap) {
        super(disableModuleContext, resultMap, FlashResultRuleCreator.createRule4PreFlashZkbCallback(), FLASH_TASK);
    }
}
