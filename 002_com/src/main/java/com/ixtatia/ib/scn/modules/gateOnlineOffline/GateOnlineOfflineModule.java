package com.ixtatia.ib.scn.modules.gateOnlineOffline;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.types.ModuleResultType;

/**
 * This module represents the transition between the initial states and the two scn process flows.
 */
public class GateOnlineOfflineModule implements IModule<ModuleResult> {

    private static final IBProtocol logger = IBProtocol.getLogger(GateOnlineOfflineModule.class);
    private final GateOnlineOfflineModuleContext moduleContext;

    public GateOnlineOfflineModule(GateOnlineOfflineModuleContext context) {
        this.moduleContext = context;
    }

    /**
     * Checks whether the online SCN process is selected.
     * - If true: the result is PASSED
     * - If false: the result is FAILED.
     */
    @Override
    public ModuleResult run() {
        ModuleResult moduleResult;
        // Offline is reported as FAILED, not as an error. PASSED selects the online SCN flow and
        // FAILED selects the offline flow.
        if (moduleContext.isScnOnline()) {
            logger.info("Online SCN process selected.");
            moduleResult = new ModuleResult(ModuleResultType.PASSED);
        } else {
            logger.info("Offline SCN process selected.");
            moduleResult = new ModuleResult(ModuleResultType.FAILED);
        }
        // The result is recorded for the current ECU on both paths, before it is returned.
        moduleContext.addTaskResult(ScnTask.GateOnlineOfflineModule, moduleResult);
        return moduleResult;
    }


}
