package com.ixtatia.ib.main.modules.checkignitiononafterexchange;

import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.types.subfunctions.IsCentralFunctions;
import com.ixtatia.ib.india.IndiaAccessGlobal;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.ixtatia.ib.ping.IPingManager;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Gives the ignition-on module its control tree access and result recording. The constructor is
 * package-private, so instances come from CheckIgnitionOnModuleContextBuilder.
 */
public class CheckIgnitionOnModuleContext {


    private final ICommonServiceClient commonServiceClient;
    private final IMainServiceClient mainServiceClient;

    CheckIgnitionOnModuleContext(ICommonServiceClient commonServiceClient, IMainServiceClient mainServiceClient) {
        this.commonServiceClient = commonServiceClient;
        this.mainServiceClient = mainServiceClient;
    }

    /**
     * Gets the control tree result.
     *
     * @return the control tree result
     * @throws ControlFlowException the control flow exception
     */
    public ControlTreeResult getControlTreeResult() throws ControlFlowException {
        // Nothing is cached. Each call fetches the access objects again and runs the
        // VERIFY_IGNITION_ON tree again, so two calls run the check twice.
        return getIndiaAccessGlobal().callControlTree(getCentralToolAccess(),IsCentralFunctions.VERIFY_IGNITION_ON);
    }

    /**
     * Gets the ping manager.
     *
     * @return the ping manager
     */
    public IPingManager getPingManager() {
        return commonServiceClient.getIbManager().getPingManager();
    }

    /**
     * Gets the india access global.
     *
     * @return the india access global
     */
    private IndiaAccessGlobal getIndiaAccessGlobal() {
        return commonServiceClient.getIndiaAccessGlobal();
    }

    /**
     * Gets the central tool access.
     *
     * @return the central tool access
     */
    private IIbCentralToolAccess getCentralToolAccess() {
        return commonServiceClient.getCentralToolAccess();
    }

    /**
     * Adds the task result.
     *
     * @param task       the task
     * @param taskResult the task result
     */
    void addTaskResult(MainTask task, TaskResult taskResult) {
        // Forwards to the main service client, which holds the outcome recorded for the given
        // task.
        mainServiceClient.addTaskResult(task, taskResult);
    }
}
