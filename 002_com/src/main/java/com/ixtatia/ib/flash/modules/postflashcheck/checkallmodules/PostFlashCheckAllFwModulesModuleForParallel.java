/*
 * Runs the post-flash check for each ECU in the module context's list, building a separate per-ECU
 * context from that ECU and the shared state data. The per-ECU results are then handed to a
 * disable module, which applies the post-flash-check rule from FlashResultRuleCreator. The disable
 * module's result is recorded as this task's result in the module context and returned.
 */
package com.ixtatia.ib.flash.modules.postflashcheck.checkallmodules;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.util.DisableModuleContext;
import com.ixtatia.ib.flash.util.DisableModuleContextBuilder;
import com.ixtatia.ib.flash.util.FlashEcuDisableModule;
import com.ixtatia.ib.flash.util.FlashResultRuleCreator;
import com.ixtatia.ib.statemachine.StateData;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;

/**
 * {@code PostFlashCheckAllFwModulesModuleForParallel} runs the post flash check for every ECU to flash
 * and evaluates the results with a disable module.
 */
public class PostFlashCheckAllFwModulesModuleForParallel implements IModule<ModuleResult> {

    // Class member variables
    private final PostFlashCheckFlashingAllFwModulesContextForParallel moduleContext;

    // Constructors

    public PostFlashCheckAllFwModulesModuleForParallel(PostFlashCheckFlashingAllFwModulesContextForParallel moduleContext) {
        this.moduleContext = moduleContext;
    }

    // Interface Implementation

    @Override
    public ModuleResult run() throws ControlFlowException {
        // The map is keyed by ECU, so an ECU listed twice is checked twice but only its last
        // result is kept.
        Map<IEcuBl, PostFlashCheckFlashingAllFwModulesModuleResult> resultMap = Maps.newHashMap();
        List<IEcuBl> ecusToFlash = moduleContext.getEcusToFlash();
        for (IEcuBl singeEcuToFlash : ecusToFlash) {
        	// A ControlFlowException from any ECU ends the loop, and neither the disable module
        	// nor the task result recording is reached.
        	PostFlashCheckFlashingAllFwModulesModuleResult moduleResult = runModuleFor(singeEcuToFlash);
            resultMap.put(singeEcuToFlash, moduleResult);
        }
        
        DisableModuleContext disableModuleContext = new DisableModuleContextBuilder().build();
        // The disable module sees only the collected map and the rule, so every ECU must be
        // checked before this point; it runs under its own task id.
        FlashEcuDisableModule<PostFlashCheckFlashingAllFwModulesModuleResult> disableModule = new FlashEcuDisableModule<>(disableModuleContext, FlashResultRuleCreator.createRule4PostFlashCheckFlashingAllFwModulesModuleResult(), resultMap, FlashTask.PostFlashCheckAllFwModulesDisableModule);
        ModuleResult moduleResult = disableModule.run();
        
        // The result is stored under this module's task id, separate from the id the disable
        // module was given.
        moduleContext.addTaskResult(FlashTask.PostFlashCheckAllFwModulesModuleForParallel, moduleResult);
        
        return moduleResult;
    }

    // Private methods
    
    private PostFlashCheckFlashingAllFwModulesModuleResult runModuleFor(IEcuBl singeEcuToFlash) throws ControlFlowException {
        // Each ECU gets a fresh context and module built from the same state data, so the per-ECU
        // checks all read that one object.
        StateData stateData = moduleContext.getStateData();
    	PostFlashCheckFlashingAllFwModulesContextBuilder builder = new PostFlashCheckFlashingAllFwModulesContextBuilder(singeEcuToFlash, stateData);
    	PostFlashCheckFlashingAllFwModulesContext newModuleContext = builder.build();
    	PostFlashCheckFlashingAllFwModulesModule module = new PostFlashCheckFlashingAllFwModulesModule(newModuleContext);
    	
    	PostFlashCheckFlashingAllFwModulesModuleResult moduleResult = module.run();
    	return moduleResult;
    }

}
