/*
 * Flash module that, when run, hands disabling of the ECU after flashing to FlashEcuDisableModule,
 * passing on the disable context, the per-ECU result map, the result rule and the flash task it
 * was built with.
 */
package com.ixtatia.ib.flash.modules;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.util.DisableModuleContext;
import com.ixtatia.ib.flash.util.FlashEcuDisableModule;
import com.ixtatia.ib.flash.util.IFlashResultRule;

import java.util.Map;

/**
 * Delegates the disable handling of the ECU after flashing to FlashEcuDisableModule.
 */
public class FlashDisableModule<T> implements IModule<ModuleResult> {

    private final DisableModuleContext disableModuleContext;
    private final Map<IEcuBl, T> resultMap;
    private final IFlashResultRule<T> flashResultRuleCreator;
    private final FlashTask flashTask;

    public FlashDisableModule(DisableModuleContext disableModuleContext,
            Map<IEcuBl, T> resultMap, IFlashResultRule<T> flashResultRuleCreator,
            FlashTask flashTask) {
        this.disableModuleContext = disableModuleContext;
        this.resultMap = resultMap;
        this.flashResultRuleCreator = flashResultRuleCreator;
        this.flashTask = flashTask;
    }

    @Override
    public ModuleResult run() {
        // A new delegate is created on every run call, and its result is returned unchanged. Note
        // that the delegate takes the rule before the map, which is the reverse of this
        // constructor's order.
        return new FlashEcuDisableModule<T>(disableModuleContext,
                flashResultRuleCreator, resultMap, flashTask).run();
    }

}
