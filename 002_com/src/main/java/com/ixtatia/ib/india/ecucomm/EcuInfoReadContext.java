/*
 * Context handed to ECU info readers that binds one ECU to a common service client and a
 * task-result client. ECU-level lookups (name, Redoc name, error-check executor, IbIndiaData) are
 * resolved on each call through the common client's per-ECU service client, while the aqua logger
 * comes straight from the common client. It also builds error-author callback callers for this ECU
 * and records a task result built with true for the stored task.
 */
package com.ixtatia.ib.india.ecucomm;

import com.ixtatia.ib.asam.pubcommerrorcheck.sync.IPubCommErrorCheckExecutorSync;
import com.ixtatia.ib.common.manager.task.IIbTaskDefinition;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.ITaskResultManagingServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.controltree.ErrorAuthorCallbackData;
import com.ixtatia.ib.india.controltree.sync.ErrorAuthorCallbackCallerSync;
import com.ixtatia.ib.india.controltree.sync.ErrorAuthorCallbackCallerSyncContext;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Base Implementation of the {@link IEcuInfoReaderContext}.
 * 
 * @param <Task>
 *            The task class
 * @param <ServiceClient>
 *            the corresponding task managing service client
 */
public class EcuInfoReadContext<Task extends IIbTaskDefinition, ServiceClient extends ITaskResultManagingServiceClient<Task>> implements
        IEcuInfoReaderContext {
    private final IEcuBl ecu;
    private final ICommonServiceClient commonServiceClient;
    /**
     * Receives the result for the task field; its type parameter ties it to tasks of the same Task
     * type.
     */
    private final ServiceClient taskResultManagingServiceClient;
    private final Task task;

    public EcuInfoReadContext(IEcuBl ecu, ICommonServiceClient commonServiceClient, ServiceClient taskResultManagingServiceClient,
            Task task) {
        this.ecu = ecu;
        this.commonServiceClient = commonServiceClient;
        this.taskResultManagingServiceClient = taskResultManagingServiceClient;
        this.task = task;
    }

    @Override
    public AquaLoggerInterface getAquaLogger() {
        return commonServiceClient.getAquaLogger();
    }

    @Override
    public String getDiogenesName() {
        return getCommonEcuServiceClient().getDiogenesName();
    }

    @Override
    public String getDiogenesNameForRedoc() throws ControlFlowException {
        return getCommonEcuServiceClient().getDiogenesNameForRedoc();
    }

    @Override
    public IPubCommErrorCheckExecutorSync getPubCommErrorCheckExecutorSync() throws ControlFlowException {
        return getCommonEcuServiceClient().getPubCommErrorCheckExecutorSync();
    }

    @Override
    public IbIndiaData getIbIndiaData() {
        return getCommonEcuServiceClient().getIbIndiaData();
    }

    @Override
    public ErrorAuthorCallbackCallerSync createErrorAuthorCallbackCallerSync(ErrorAuthorCallbackData errorAuthorCallbackData) {
        ErrorAuthorCallbackCallerSyncContext context;
        // A new callback context and caller are created on every call; nothing is cached.
        context = new ErrorAuthorCallbackCallerSyncContext(commonServiceClient);
        return new ErrorAuthorCallbackCallerSync(context, ecu, errorAuthorCallbackData);
    }

    /**
     * Looked up on each call rather than stored, so every ECU-level getter goes through
     * commonServiceClient with the same ecu.
     */
    private ICommonEcuServiceClient getCommonEcuServiceClient() {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

    @Override
    public void setTaskResult() {
        // Always records a result built with true. readInfo calls this at its start, before the
        // service is executed.
        this.taskResultManagingServiceClient.addTaskResult(task, new TaskResult(true));
    }

}
