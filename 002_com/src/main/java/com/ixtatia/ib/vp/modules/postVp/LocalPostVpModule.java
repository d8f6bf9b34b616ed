/*
 * Runs the local post-VP step. It asks its context for a newly built VpResultCTInitializer and
 * calls initialize() on it. A normal return gives a PASSED result, and a VPResultException gives a
 * FAILED result that carries the exception's error. Either result is recorded under VpTask.VP_POST
 * and then returned.
 */
package com.ixtatia.ib.vp.modules.postVp;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.vp.util.VPResultException;
import com.ixtatia.ib.vp.util.VpResultCTInitializer;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Calculate local VP result
 */
public class LocalPostVpModule implements IModule<ModuleResult> {
    private final LocalPostVpModuleContext moduleContext;

    public LocalPostVpModule(LocalPostVpModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public ModuleResult run() throws ControlFlowException {
        ModuleResult moduleResult;
        
        try {
            VpResultCTInitializer vpResultCTInitializer = moduleContext.getVpResultCTInitializer();
            vpResultCTInitializer.initialize();
            moduleResult = new ModuleResult(ModuleResultType.PASSED);
        } catch (VPResultException e) {
            moduleResult = new ModuleResult(ModuleResultType.FAILED, e.getError(), e);
        }
        
        // Recording comes after the try/catch, so the result is stored on both the pass path and
        // the fail path. A ControlFlowException or an unchecked exception from initialize() skips
        // this step.
        moduleContext.addResult(VpTask.VP_POST, moduleResult);
        
        return moduleResult;

    }


}
