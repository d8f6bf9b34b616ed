/*
 * Registers the pre-flash CAN DTC deactivation as a disabled step. The class only hands the shared
 * disabling base class its context, the per-ECU result map, a rule for plain module results and
 * its own task key.
 */
package com.ixtatia.ib.flash.modules.preflashsinglecandtcdeactivation;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.FlashDisableModule;
import com.ixtatia.ib.flash.util.DisableModuleContext;
import com.ixtatia.ib.flash.util.FlashResultRuleCreator;

import java.util.Map;

/**
 * The {@link PreFlashCanDtcDeactivationDisableModule} is used to
 * add disabled results of the pre flash can dtc deactivation
 */
public class PreFlashCanDtcDeactivationDisableModule extends FlashDisableModule<ModuleResult> {

    /**
     * Task key handed to the base class, distinct from the keys the parallel and single modules
     * report under.
     */
    private static final FlashTask FLASH_TASK = FlashTask.PreFlashCanDtcDeactivationDisableModule;

    public PreFlashCanDtcDeactivationDisableModule(DisableModuleContext disableModuleContext,
        Map<IEcuBl, ModuleResult> resultMap) {
        super(disableModuleContext, resultMap, FlashResultRuleCreator.createRule4ModuleResult(), FLASH_TASK);
    }
}
