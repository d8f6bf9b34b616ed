/*
 * Prepares an SCN run by registering a shutdown hook and then storing that step as a task result.
 * It returns PASSED every time it completes, because no outcome is checked here. The hook is built
 * from a context that holds the current ECU, both service clients and an error-statistics logbook
 * handler created over the logbook provider.
 */
package com.ixtatia.ib.scn.modules.preparation;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.session.shutdown.IShutdownHookManager;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.errorstatistics.ErrorStatisticsLogbookHandler;
import com.ixtatia.ib.scn.util.ScnShutDownHookContext;
import com.ixtatia.ib.scn.util.ScnShutdownHook;

public class ScnPreparationModule implements IModule<ModuleResult> {
    private final ScnPreparationModuleContext moduleContext;

    public ScnPreparationModule(
            final ScnPreparationModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public ModuleResult run() {
        addScnShutdownhook();
        // This runs only after registration returns; an exception from hook creation or from the
        // manager skips both this task result and the PASSED result.
        moduleContext.addTaskResult(ScnTask.CreateScnShutdownhook);
        return new ModuleResult(ModuleResultType.PASSED);
    }

    private void addScnShutdownhook() {
        ScnShutdownHook shutdownHook = createShutdownHook();
        IShutdownHookManager shutdownHookManager = moduleContext.getShutdownHookManager();
        // The hook is registered under a fixed key; the hook manager decides what happens on a
        // repeated registration.
        shutdownHookManager.addShutdownHook("SCN_SHUTDOWN_HOOK", shutdownHook);
    }

    /**
     * Creates a <code>ShutdownHook</code> for SCN.
     * 
     * For later use the instance needs to be added to the hook
     * manager.
     * 
     * @return a <code>ScnShutdownHook</code>
     * 
     * @see ScnShutdownHook
     */
    private ScnShutdownHook createShutdownHook() {
        LogBookProvider logBookProvider = moduleContext.getLogBookProvider();
        // Each hook gets a new handler that wraps the provider fetched from the context.
        ErrorStatisticsLogbookHandler errorStatLbHandler = new ErrorStatisticsLogbookHandler(logBookProvider);
        ScnShutDownHookContext scnShutDownHookContext = moduleContext
                .createScnShutDownHookContext(errorStatLbHandler);
        return new ScnShutdownHook(scnShutDownHookContext);
    }
}
