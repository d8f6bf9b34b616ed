/*
 * Runs the apply-author-input VP step. The context writes each enabled ECU's author VP input into
 * the FINLOG and records a result per ECU. When at least one ECU got input, the FINLOG is
 * reattached. The step's own result is then recorded and returned.
 */
package com.ixtatia.ib.updatecalculation.vp.modules;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 *
 * EcuUpdate.Controller.Vp.ApplyAuthorInput
 *
 */
public class ApplyAuthorInputModule implements IModule<ModuleResult> {

    private final ApplyAuthorInputModuleContext moduleContext;

    /**
     * Constructor
     */
    public ApplyAuthorInputModule(ApplyAuthorInputModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    /**
     * The Apply Author Input module executes the actions required to transfer the information required by
     * the authors during VP
     * 
     */
    @Override
    public ModuleResult run() throws ControlFlowException {
        // True only if at least one ECU had an overridden VP folder whose values were written.
        if (moduleContext.writeVpInputForEnabledEcus()) {
            moduleContext.getFinLogProvider().tryReattachFinlog("Adding VP input to FINLOG.");
        }

        // Always PASSED, even when some ECUs failed with a DataAccessException, because the
        // context records those failures per ECU.
        ModuleResult moduleResult = new ModuleResult(ModuleResultType.PASSED);
        moduleContext.addResult(VpTask.VP_APPLY_AUTHOR_INPUT, moduleResult);

        return moduleResult;
    }
}
