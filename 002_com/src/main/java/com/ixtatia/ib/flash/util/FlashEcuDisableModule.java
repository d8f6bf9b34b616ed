/*
 * Disables the ECUs whose flash results fail a rule, then reports whether flashing can go on. It
 * works through DisableModuleContext: for each failing map entry it disables the ECU and records a
 * true task result for that ECU and task. After the loop it asks the context whether at least one
 * ECU is still available to flash. If one is, it returns PASSED; otherwise it logs a warning and
 * returns FAILED_IGNORE_ERROR.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;

import java.util.Map;

public class FlashEcuDisableModule<T> implements IModule<ModuleResult> {

    private final static IBProtocol logger = IBProtocol.getLogger(FlashEcuDisableModule.class);

    private final DisableModuleContext moduleContext;
    private final IFlashResultRule<T> rule;
    /**
     * Results keyed by ECU; the ECUs are disabled in this map's iteration order.
     */
    private final Map<IEcuBl, T> resultMap;
    private final FlashTask flashTask;

    public FlashEcuDisableModule(DisableModuleContext moduleContext, //
            IFlashResultRule<T> rule, //
            Map<IEcuBl, T> resultMap, //
            FlashTask flashTask) {

        this.moduleContext = moduleContext;
        this.rule = rule;
        this.resultMap = resultMap;
        this.flashTask = flashTask;
    }

    @Override
    public ModuleResult run() {
        for (Map.Entry<IEcuBl, T> entry : resultMap.entrySet()) {
            final T result = entry.getValue();
            final boolean isError = !rule.isPassed(result);
            if (isError) {
                final IEcuBl failedEcu = entry.getKey();
                // Every failing ECU is handed to disableEcu inside this loop, before the
                // availability check below is made.
                moduleContext.disableEcu(failedEcu);
                final boolean success = true;
                // The task result is stored per ECU, so each disabled ECU gets its own entry for
                // flashTask.
                moduleContext.addTaskResult(flashTask, failedEcu, new TaskResult(success));
            }
        }

        final ModuleResultType moduleResultType;
        // Example: two ECUs both fail, so both are disabled; if the context then reports none
        // left, the module returns FAILED_IGNORE_ERROR rather than PASSED.
        if (moduleContext.isMinOneEcuToFlashAvailable()) {
            moduleResultType = ModuleResultType.PASSED;
        } else {
            logger.warn("No more ecu is available - no ecu was flashed correct => return FAILED");
            moduleResultType = ModuleResultType.FAILED_IGNORE_ERROR;
        }

        return new ModuleResult(moduleResultType);
    }
}
