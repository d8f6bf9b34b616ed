/*
 * Runs the master ECU miscellaneous init callback tree through the module context and records the
 * outcome as this module's task result. The module result comes straight from the initializer.
 * Only a missing master ECU is caught here: it is logged and becomes FAILED, while a
 * ControlFlowException passes up to the caller.
 */
package com.ixtatia.ib.main.modules.cbinitmasterecuresetvariables;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class CbInitMasterEcuResetVariablesModule implements IModule<ModuleResult> {

    private static final IBProtocol logger = IBProtocol.getLogger(CbInitMasterEcuResetVariablesModule.class);

    private final CbInitMasterEcuResetVariablesModuleContext moduleContext;

    public CbInitMasterEcuResetVariablesModule(final CbInitMasterEcuResetVariablesModuleContext resetVarContext) {
        moduleContext = resetVarContext;
    }

    @Override
    public ModuleResult run() throws ControlFlowException {

        ModuleResult moduleResult = null;

        try {
            moduleResult = moduleContext.initCbMiscInitTree();
        } catch (MissingMasterEcuException e) {
            logger.error(e.getMessage(), e);
            moduleResult = new ModuleResult(ModuleResultType.FAILED, e);
        }

        // Recorded on both paths before returning, so the stored result always matches the
        // returned one.
        moduleContext.addTaskResult(MainTask.CbInitMasterEcuResetVariablesModule, moduleResult);

        return moduleResult;
    }

}
