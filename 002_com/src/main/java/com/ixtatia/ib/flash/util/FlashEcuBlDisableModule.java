/*
 * Disables every ECU whose flash result fails a given rule. It goes through the map of ECUs to
 * results and checks each result with the rule. For each failing ECU it gets that ECU's flash
 * service client, disables the ECU through it, and records a task result for the given task on the
 * same client. The module returns PASSED no matter how many ECUs were disabled.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.flash.serviceclient.IFlashEcuServiceClient;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;

import java.util.Map;

public class FlashEcuBlDisableModule<T> implements IModule<ModuleResult> {

    private final Map<IEcuBl, T> resultMap;

    private final IFlashResultRule<T> rule;

    private final IFlashServiceClient flashServiceClient;

    private final FlashTask task;

    public FlashEcuBlDisableModule(IFlashResultRule<T> rule, Map<IEcuBl, T> resultMap,
            IFlashServiceClient flashServiceClient, FlashTask task) {
        this.resultMap = resultMap;
        this.rule = rule;
        this.flashServiceClient = flashServiceClient;
        this.task = task;
    }

    @Override
    public ModuleResult run() {

        for (Map.Entry<IEcuBl, T> entry : resultMap.entrySet()) {
            final T result = entry.getValue();

            // The rule alone decides failure; an ECU counts as failed when isPassed returns false
            // for its result.
            final boolean isError = !rule.isPassed(result);

            if (isError) {
                final IEcuBl failedEcu = entry.getKey();
                IFlashEcuServiceClient flashEcuServiceClient =
                        flashServiceClient.getFlashEcuServiceClientFor(failedEcu);
                flashEcuServiceClient.disableEcu();
                // Each disabled ECU gets a task result of true, whatever its failed flash result
                // was.
                final boolean success = true;
                flashEcuServiceClient.addTaskResult(this.task, new TaskResult(success));
            }
        }
        // Even if every entry failed and every ECU was disabled, the result is still PASSED.
        return new ModuleResult(ModuleResultType.PASSED);
    }

}
