/*
 * Runs the SCN preparation step as a module. It obtains a ScnPreparator from the context, executes
 * it, and records the outcome under ScnTask.ScnPreparationModule before returning that same
 * result.
 */
package com.ixtatia.ib.scn.modules;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.scn.modules.preScnCleanup.PreScnCleanupModuleContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class ScnPreparationModule implements IModule<ModuleResult> {

    private static final IBProtocol logger = IBProtocol.getLogger(ScnPreparationModule.class);
    private final PreScnCleanupModuleContext moduleContext;

    public ScnPreparationModule(PreScnCleanupModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }
    @Override
    public ModuleResult run() throws ControlFlowException {
        ModuleResult moduleResult;
        try {
            ScnPreparator scnPreparator = moduleContext.getScnPreparator();
            moduleResult = scnPreparator.execute();
        } catch (EcuContextException e) {
            logger.warn("Failed to get PreScn context", e);
            logger.warn("Skipping Hardware Partnumber validation because ECU had no PreScn context");
            moduleResult = new ModuleResult(ModuleResultType.PASSED);
        }
        // Reached on both the normal path and the fallback path, so the task result is recorded in
        // either case.
        moduleContext.addTaskResult(ScnTask.ScnPreparationModule,moduleResult);
        return moduleResult;
    }

}
