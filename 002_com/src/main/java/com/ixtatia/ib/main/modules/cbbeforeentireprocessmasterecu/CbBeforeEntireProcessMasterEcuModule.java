/*
 * Runs the before-entire-process callback tree on the master ECU, turns its outcome into a module
 * result and records that result as this module's task result. The description is cleared first,
 * and then the tree is called synchronously. A result that passes by default becomes PASSED, and
 * any other result is graded by the ECU callback error controller. A missing master ECU is logged
 * and becomes FAILED.
 */
package com.ixtatia.ib.main.modules.cbbeforeentireprocessmasterecu;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerEcuCB;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class CbBeforeEntireProcessMasterEcuModule implements IModule<ModuleResult> {

    private static final IBProtocol logger = IBProtocol.getLogger(CbBeforeEntireProcessMasterEcuModule.class);

    private final CbBeforeEntireProcessMasterEcuModuleContext moduleContext;

    public CbBeforeEntireProcessMasterEcuModule(final CbBeforeEntireProcessMasterEcuModuleContext resetVarContext) {
        moduleContext = resetVarContext;
    }

    @Override
    public ModuleResult run() throws ControlFlowException {
    	
    	// Runs before the tree call, so the description is cleared even when the call later fails
    	// for lack of a master ECU.
    	moduleContext.removeDescription();
    	
        ModuleResult moduleResult = null;

        logger.debug("run () - Running callback 'Before All'");

        try {
        	ControlTreeResult ctResult = moduleContext.callControlTreeSync();

            if (moduleContext.isPerDefaultSuccess(ctResult)) {
                moduleResult = new ModuleResult(ModuleResultType.PASSED);
            } else {
                // The name lookup can also throw MissingMasterEcuException, which ends in the same
                // FAILED branch below.
                moduleResult =
                        new StandardErrorControllerEcuCB(moduleContext.getDiogenesName(), moduleContext.getTREEIDENT()).calculateModuleResult(ctResult);
            }

        } catch (MissingMasterEcuException e) {
            logger.error(e.getMessage(), e);
            moduleResult = new ModuleResult(ModuleResultType.FAILED, e);
        }

        // Reached on both the graded path and the missing-ECU path, so a result is stored unless a
        // ControlFlowException escapes.
        moduleContext.addTaskResult(MainTask.CbBeforeEntireProcessMasterEcuModule, moduleResult);

        return moduleResult;

    }
}
