/*
 * Runs the post-download author callback for every ECU to flash and folds the outcomes into one
 * result. Each ECU gets its own context and single-ECU callback module, and these run one after
 * another in list order. The per-ECU results are collected in a map keyed by ECU. A
 * FlashEcuDisableModule then applies the ModuleResult rule to that map, and its result is stored
 * under this module's task and returned.
 */
package com.ixtatia.ib.flash.modules.download.postflash;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.util.DisableModuleContext;
import com.ixtatia.ib.flash.util.DisableModuleContextBuilder;
import com.ixtatia.ib.flash.util.FlashEcuDisableModule;
import com.ixtatia.ib.flash.util.FlashResultRuleCreator;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;

public class PostFlashDownloadSingleEcuAuthorCallbackModuleForParallel implements IModule<ModuleResult> {

    private final PostFlashDownloadSingleEcuAuthorCallbackModuleContextForParallel moduleContext;

    public PostFlashDownloadSingleEcuAuthorCallbackModuleForParallel(PostFlashDownloadSingleEcuAuthorCallbackModuleContextForParallel moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public ModuleResult run() throws ControlFlowException {
        Map<IEcuBl, ModuleResult> resultMap = Maps.newHashMap();
        List<IEcuBl> ecusToFlash = this.moduleContext.getEcusToFlash();
        // Despite the parallel name, the loop runs the callbacks one at a time on the calling
        // thread. A ControlFlowException from one ECU ends the loop before later ECUs run.
        for (IEcuBl singeEcuToFlash : ecusToFlash) {
            PostFlashDownloadSingleEcuAuthorCallbackModuleContext moduleContextForEcu = new PostFlashDownloadSingleEcuAuthorCallbackModuleContextBuilder(singeEcuToFlash).build();
            ModuleResult moduleResult = new PostFlashDownloadSingleEcuAuthorCallbackModule(moduleContextForEcu).run();
            // If an ECU appeared twice in the list, its later result would replace the earlier one
            // in the hash map.
            resultMap.put(singeEcuToFlash, moduleResult);
        }
        DisableModuleContext disableModuleContext = new DisableModuleContextBuilder().build();
        ModuleResult moduleResult = runModule(resultMap, disableModuleContext);
        this.moduleContext.addTaskResult(FlashTask.PostFlashDownloadSingleEcuAuthorCallbackModuleForParallel, moduleResult);
        return moduleResult;
    }

    /**
     * The disable module's result, not any single per-ECU result, becomes the overall result. It
     * runs under the separate disable-module FlashTask passed here.
     */
    private ModuleResult runModule(Map<IEcuBl, ModuleResult> resultMap, DisableModuleContext disableModuleContext) {
        ModuleResult moduleResult = new FlashEcuDisableModule<ModuleResult>(disableModuleContext,
                FlashResultRuleCreator.createRule4ModuleResult(), resultMap, FlashTask.PostFlashDownloadSingleEcuAuthorCallbackDisableModule).run();
        return moduleResult;
    }

}
