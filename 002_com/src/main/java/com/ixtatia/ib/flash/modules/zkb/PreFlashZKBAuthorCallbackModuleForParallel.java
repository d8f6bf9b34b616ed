/*
 * Runs the ZKB callback module for every ECU scheduled for flashing, then hands the collected
 * verdicts to a flash-disable module. Each ECU gets its own freshly built context and module. Its
 * PASSED or FAILED verdict is stored in a map keyed by ECU. The disable module's ModuleResult
 * becomes this module's result and is recorded under its own flash task.
 */
package com.ixtatia.ib.flash.modules.zkb;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.context.StandardModuleContextForParallel;
import com.ixtatia.ib.flash.util.DisableModuleContext;
import com.ixtatia.ib.flash.util.DisableModuleContextBuilder;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;

public class PreFlashZKBAuthorCallbackModuleForParallel implements IModule<ModuleResult> {

    private final StandardModuleContextForParallel moduleContext;

    public PreFlashZKBAuthorCallbackModuleForParallel(StandardModuleContextForParallel moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public ModuleResult run() throws ControlFlowException {
        // The HashMap is keyed by ECU, so a duplicate ECU in the list would overwrite its earlier
        // verdict.
        final Map<IEcuBl, PreFlashZKBAuthorCallbackControllerResult> resultMap = Maps.newHashMap();
        final List<IEcuBl> ecuBlsToFlash = moduleContext.getEcusToFlash();
        // ECUs run one after another in list order. A ControlFlowException from any ECU stops the
        // loop before the disable step. An empty list leaves the map empty, and the disable module
        // still runs.
        for (final IEcuBl ecuToFlash : ecuBlsToFlash) {
            final PreFlashZKBAuthorCallbackResult moduleResult = runModuleFor(ecuToFlash);
            resultMap.put(ecuToFlash, moduleResult.getModulControllerResult());
        }

        // The disable step is applied to the whole map only after every ECU has been tried.
        final DisableModuleContext disableModuleContext = new DisableModuleContextBuilder().build();
        final ModuleResult moduleResult = new PreFlashZKBCBFlashDisableModule(disableModuleContext, resultMap).run();

        moduleContext.addTaskResult(FlashTask.PreFlashZKBAuthorCallbackModuleForParallel, moduleResult);
        return moduleResult;
    }

    private PreFlashZKBAuthorCallbackResult runModuleFor(final IEcuBl ecu)
            throws ControlFlowException {
        final PreFlashZKBAuthorCallbackModuleContext ecuModuleContext =
                new PreFlashZKBAuthorCallbackModuleContextBuilder(ecu).build();

        final PreFlashZKBAuthorCallbackResult moduleResult = new PreFlashZKBAuthorCallbackModule(ecuModuleContext).run();
        return moduleResult;
    }
}
