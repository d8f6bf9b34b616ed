/*
 * Gives GateScnCodingModule per-ECU access to vehicle data, the Aqua logger, SCN codeability, the
 * online flag and task results. Vehicle data and the logger come from the common client. Lookups
 * tied to the ECU go through clients fetched on each call for the ECU fixed at construction, and
 * task results are wrapped in TaskResult before being stored against that ECU.
 */
package com.ixtatia.ib.scn.modules.gateScnCoding;

import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.manager.task.TaskResultProvider;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class GateScnCodingModuleContext {

    private final IEcuBl ecu;
    private final ICommonServiceClient commonServiceClient;
    private final IScnServiceClient scnServiceClient;

    GateScnCodingModuleContext(IEcuBl ecu,
                               ICommonServiceClient commonServiceClient,
                               IScnServiceClient scnServiceClient) {
        this.ecu = ecu;
        this.commonServiceClient = commonServiceClient;
        this.scnServiceClient = scnServiceClient;
    }

    public AquaLoggerInterface getAquaLogger() {
        return commonServiceClient.getAquaLogger();
    }

    public String getFinLoadedFromVehicle() {
        return getVehicleData().getFinLoadedFromVehicle();
    }

    public String getModelRange() {
        return getVehicleData().getModelRange();
    }

    public String getDiogenesName() {
        return getCommonEcuServiceClient().getDiogenesName();
    }

    public boolean isEcuScnCodeable() throws ControlFlowException {
        return getScnEcuServiceClient().isEcuScnCodeable();
    }

    /**
     * Looks up the most recent EcuMarkedForScnCoding result for this ECU and returns its
     * wasExecuted value rather than a success flag, so what counts is that the marking step ran
     * for this ECU, not how its result turned out.
     */
    public boolean wasEcuMarkedAsToBeScnCoded() {
        final TaskResultProvider taskResultProvider = commonServiceClient.getTaskResultProvider();
        TaskResult lastResult = taskResultProvider.getLastResult(ScnTask.EcuMarkedForScnCoding, ecu);
        return lastResult.wasExecuted();
    }

    public boolean isScnOnline() {
        return scnServiceClient.isScnOnline();
    }

    private IVehicleData getVehicleData() {
        return commonServiceClient.getVehicleData();
    }

    /**
     * Wraps the flag in a new TaskResult and stores it under the given task through the SCN client
     * for this ECU; GateScnCodingModule passes true for both tasks it records.
     */
    public void addTaskResult(ScnTask task, boolean isSuccess) {
        this.getScnEcuServiceClient().addTaskResult(task, new TaskResult(isSuccess));
    }

    private ICommonEcuServiceClient getCommonEcuServiceClient() {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

    private IScnEcuServiceClient getScnEcuServiceClient() {
        return scnServiceClient.getScnEcuServiceClientFor(ecu);
    }
}
