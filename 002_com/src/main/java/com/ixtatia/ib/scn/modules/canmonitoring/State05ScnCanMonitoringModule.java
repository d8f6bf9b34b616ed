/*
 * Starts CAN monitoring for the current ECU during SCN and records the outcome as this task's
 * result. It takes one manager from the context, registers a shutdown hook holding that same
 * manager, and then starts it. An EcuBlServiceException from any of these steps is logged and
 * turned into a FAILED result; otherwise the result is PASSED. The result is recorded and returned
 * in both cases.
 */
package com.ixtatia.ib.scn.modules.canmonitoring;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.shutdown.IShutdownHookManager;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.scn.util.CanMonitoringInScnShutdownHook;
import com.ixtatia.ib.scn.util.CanMonitoringManagerForScn;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State05ScnCanMonitoringModule implements IModule<ModuleResult> {

    private static final IBProtocol logger = IBProtocol.getLogger(State05ScnCanMonitoringModule.class);

    private final ScnCanMonitoringModuleContext moduleContext;

    public State05ScnCanMonitoringModule(final ScnCanMonitoringModuleContext moduleContext) {
        super();
        this.moduleContext = moduleContext;
    }

    @Override
    public ModuleResult run() throws ControlFlowException {

           ModuleResult result;
           try {
               final CanMonitoringManagerForScn canMonitoringManager = moduleContext.getCanMonitoringManagerForScn();
               // register the shutdown hook before starting the monitoring
               final CanMonitoringInScnShutdownHook shutdownHook = new CanMonitoringInScnShutdownHook(canMonitoringManager);
               final IShutdownHookManager shutdownHookManager = moduleContext.getShutdownHookManager();
               // The hook holds the same instance that is started on the next line. Because the
               // context builds a new manager on every call, the hook has to be given this local
               // instance and not a freshly fetched one.
               shutdownHookManager.addShutdownHook("CANMONITORING_SCN", shutdownHook);
               canMonitoringManager.startIfEnabled();
               result = new ModuleResult(ModuleResultType.PASSED);
           } catch (final EcuBlServiceException e) {
               logger.error(e.getMessage(), String.valueOf(e.getError()), e);
               result = new ModuleResult(ModuleResultType.FAILED, e);
           }

           // Reached after both the passing and the failing path, so a task result is recorded
           // whether monitoring started or not.
           moduleContext.addTaskResult(ScnTask.State05ScnCanMonitoringModule, result);
           return result;
    }

}
