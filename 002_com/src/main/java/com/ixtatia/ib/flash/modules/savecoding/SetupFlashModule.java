package com.ixtatia.ib.flash.modules.savecoding;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.types.ModuleResultType;

/**
 * A module to setup and prepare the Flash process.
 */
public class SetupFlashModule implements IModule<ModuleResult> {

    private final SetupFlashModuleContext moduleContext;

    /**
     * C'tor
     * @param moduleContex The context for this module.
     */
    public SetupFlashModule(final SetupFlashModuleContext moduleContex) {
        this.moduleContext = moduleContex;
    }

    @Override
    public ModuleResult run() {
        // CAN monitoring is set up before the shutdown hooks are registered. Per-ECU setup
        // failures are only recorded as task results and logged, so this module still returns
        // PASSED.
        moduleContext.setupCanMonitoring();
        moduleContext.registerFlashingShutdownHook();
        final ModuleResult moduleResult = new ModuleResult(ModuleResultType.PASSED);
        return moduleResult;
    }
}
