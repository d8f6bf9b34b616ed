/*
 * Runs the single-ECU post-flash check once for each ECU in the parallel context's initial flash
 * list and collects every result in a map keyed by ECU. The map is then handed to a flash-ECU
 * disable module with the post-flash-check rule, which folds it into one ModuleResult that is
 * stored as this task's result and returned. The ECUs are checked one after another in list order,
 * each with its own freshly built context. A ControlFlowException from any ECU propagates at once,
 * so later ECUs are not checked and no task result is recorded.
 */
package com.ixtatia.ib.flash.modules.postflashcheck.retry;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.context.StandardModuleContextForParallel;
import com.ixtatia.ib.flash.util.DisableModuleContext;
import com.ixtatia.ib.flash.util.DisableModuleContextBuilder;
import com.ixtatia.ib.flash.util.FlashEcuDisableModule;
import com.ixtatia.ib.flash.util.FlashResultRuleCreator;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;

public class PostFlashCheckRetryFlashingAllFwModulesModuleForParallel implements IModule<ModuleResult> {

    private final StandardModuleContextForParallel moduleContext;

    public PostFlashCheckRetryFlashingAllFwModulesModuleForParallel(StandardModuleContextForParallel moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public ModuleResult run() throws ControlFlowException {
        // If the list holds the same ECU twice (by equals), the later result replaces the earlier
        // one here, so the map can end up smaller than the list.
        Map<IEcuBl, PostFlashCheckRetryFlashingAllFwModulesModuleResult> resultMap = Maps.newHashMap();
        List<IEcuBl> ecusToFlash = moduleContext.getInitialEcusToFlash();

        for (IEcuBl singeEcuToFlash : ecusToFlash) {
            PostFlashCheckRetryFlashingAllFwModulesModuleResult moduleResult = runModuleForEcu(singeEcuToFlash);
            resultMap.put(singeEcuToFlash, moduleResult);
        }

        // The combined outcome comes only from the per-ECU map and the rule, not from the parallel
        // context.
        ModuleResult moduleResult = calculateStateResult(resultMap);

        moduleContext.addTaskResult(FlashTask.PostFlashCheckRetryFlashingAllFwModulesModuleForParallel, moduleResult);

        return moduleResult;
    }

    private PostFlashCheckRetryFlashingAllFwModulesModuleResult runModuleForEcu(IEcuBl singeEcuToFlash)
        throws ControlFlowException {
        // Each ECU's context is built from that ECU alone, so per-ECU state is not shared between
        // iterations.
        PostFlashCheckRetryFlashingAllFwModulesContext ecuModuleContext = new PostFlashCheckRetryFlashingAllFwModulesContextBuilder(
            singeEcuToFlash).build();

        PostFlashCheckRetryFlashingAllFwModulesModuleResult moduleResult = new PostFlashCheckRetryFlashingAllFwModulesModule(
            ecuModuleContext).run();
        return moduleResult;
    }

    private ModuleResult calculateStateResult(
        Map<IEcuBl, PostFlashCheckRetryFlashingAllFwModulesModuleResult> resultMap) {
        DisableModuleContext disableModuleContext = new DisableModuleContextBuilder().build();
        // The disable module gets a fresh context and its own task id, so its bookkeeping is
        // separate from the task result stored in run.
        return new FlashEcuDisableModule<PostFlashCheckRetryFlashingAllFwModulesModuleResult>(disableModuleContext, FlashResultRuleCreator.createRule4PostFlashCheckRetryFlashingAllFwModulesModuleResult(), resultMap, FlashTask.PostFlashCheckRetryFlashingAllFwModulesDisableModule).run();
    }
}
