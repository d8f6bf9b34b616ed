/*
 * Exposes to GateWriteToolServiceModule the Secure Coding relevance and the two Cebas-related SCN
 * flags of the ECU fixed at construction, plus a way to store task results for it. The flag checks
 * and result storage go through the per-ECU SCN client, while relevance goes through the optional
 * Cebas client of the common client.
 */
package com.ixtatia.ib.scn.modules.gatewritetoolservice;

import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.serviceclient.ICebasServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class GateWriteToolServiceModuleContext {

    private final IEcuBl ecu;
    private final ICommonServiceClient commonServiceClient;
    private final IScnServiceClient scnServiceClient;

    GateWriteToolServiceModuleContext(IEcuBl ecu,
                                      ICommonServiceClient commonServiceClient,
                                      IScnServiceClient scnServiceClient) {
        this.ecu = ecu;
        this.commonServiceClient = commonServiceClient;
        this.scnServiceClient = scnServiceClient;
    }

    public boolean isCsReadFlagIgnoredForCebas() throws ControlFlowException {
        return getScnEcuServiceClient().isCsReadFlagIgnoredForSecureCodingRelevantEcu();
    }

    public boolean isStartScnFlagIgnoredForCebas() throws ControlFlowException {
        return getScnEcuServiceClient().isStartScnFlagIgnoredForSecureCodingRelevantEcu();
    }

    /**
     * When the common client offers no Cebas client, the ECU counts as not Secure Coding relevant
     * and the module moves on to the flag checks; the Optional is fetched twice, once to test it
     * and once to use it.
     */
    public boolean isEcuSecureCodingRelevant() throws ControlFlowException {
        return getCebasServiceClient().isPresent() ? getCebasServiceClient().get().isEcuSecureCodingRelevant(ecu) : false;
    }


    private Optional<ICebasServiceClient> getCebasServiceClient() {
        return commonServiceClient.getCebasServiceClient();
    }

    private IScnEcuServiceClient getScnEcuServiceClient() {
        return scnServiceClient.getScnEcuServiceClientFor(ecu);
    }

    void addTaskResult(ScnTask task, TaskResult taskResult) {
        this.getScnEcuServiceClient().addTaskResult(task, taskResult);
    }

}
