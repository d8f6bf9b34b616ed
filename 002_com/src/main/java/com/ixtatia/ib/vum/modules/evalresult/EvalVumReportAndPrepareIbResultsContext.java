/*
 * Context that gives the report-evaluation module access to three service clients: VUM, common and
 * SCN. Most methods pass straight through to one client. The update lifecycle methods (prepare,
 * start, status, report) all use a caller-supplied update ID string. The ECU, action-step and SCN
 * methods go through the common client's IbManager or the SCN client. The module reads the current
 * VUM report and action steps, then writes results back through the ECU data and SCN methods.
 */
package com.ixtatia.ib.vum.modules.evalresult;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.main.types.IbActionStep;
import com.ixtatia.ib.main.types.IbActionStepContainer;
import com.ixtatia.ib.scn.datacontainer.IsScnResultEcu;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;
import com.ixtatia.ib.vum.datacontainer.VumUpdateReport;
import com.ixtatia.ib.vum.datacontainer.VumUpdateStatus;
import com.ixtatia.ib.vum.modules.BaseVumModuleContext;
import com.ixtatia.ib.vum.serviceclient.VumServiceClient;
import com.ixtatia.ib.vum.services.VumServiceException;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

public class EvalVumReportAndPrepareIbResultsContext extends BaseVumModuleContext {

    private final ICommonServiceClient commonServiceClient;
    private final ScnServiceClient scnServiceClient;

    
    /**
     * Package-private; EvalVumReportAndPrepareIbResultsContextBuilder creates instances. The VUM
     * client is passed to the base class, which keeps it as vumServiceClient.
     */
    EvalVumReportAndPrepareIbResultsContext(ICommonServiceClient commonServiceClient,  
        VumServiceClient vumServiceClient,
        ScnServiceClient scnServiceClient) {
        super(vumServiceClient);
        this.commonServiceClient = commonServiceClient;
        this.scnServiceClient = scnServiceClient;
    }

    VumUpdateStatus getUpdateStatus(String uuid) throws VumServiceException {
        return vumServiceClient.getUpdateStatus(uuid);
    }

    /**
     * Random type-4 UUID; callers can use its string form as the update ID for the lifecycle calls
     * below.
     */
    UUID createUUID() {
        UUID randomUUID = UUID.randomUUID();
        return randomUUID;
    }

    void prepareUpdate(String uuid) throws VumServiceException {
        vumServiceClient.prepareUpdate(uuid);
    }

    /**
     * Named start, but it calls the client's executeUpdate.
     */
    void startUpdate(String uuid) throws VumServiceException {
        vumServiceClient.executeUpdate(uuid);
    }

    VumUpdateReport getUpdateReport(String uuid) throws VumServiceException {
        return vumServiceClient.getUpdateReport(uuid);
    }

    void saveVumUpdateReport(String uuid, VumUpdateReport val) {
        vumServiceClient.saveVumUpdateReport(uuid, val);
    }

    /**
     * False when no debug ini is present or it does not set the flag; otherwise returns the flag's
     * value.
     */
    boolean isMbosTransferVuiToVumViaDebugIni() {
        Optional<DebugIni> optDebugIni = commonServiceClient.getDebugIni();

        if (optDebugIni.isEmpty()) {
            return false;
        }

        Optional<Boolean> optMbosTransferVuiToVum = optDebugIni.get().isMbosTransferVuiToVum();
        return optMbosTransferVuiToVum.orElse(false).booleanValue();
    }

    public VumUpdateReport getCurrentVumReport() {
        return vumServiceClient.getCurrentVumReport();
    }

    public List<IbActionStep> getCurrentVumActionSteps() {
        // The current action step must be an IbActionStepContainer; any other type makes this cast
        // throw ClassCastException.
        IbActionStepContainer vumContainer = (IbActionStepContainer) commonServiceClient.getIbManager().getIbActionStepsManager().getCurrentActionStep();
        return vumContainer.getIbActionSteps();
    }

    IEcuDataCommon getEcuDataCommon(IEcuBl ecu) {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu).getEcuDataCommon();
    }

    public IsScnResultEcu getScnResult(IEcuBl ecu) {
        return commonServiceClient.getIbManager().getScnManager().getScnResultEcu(ecu);
    }

    /**
     * Every coding result is recorded under the CheckAfterCodingModuleExecuter SCN task of that
     * ECU.
     */
    void addScnTaskResult(IEcuBl ecu, ModuleResult moduleResult) {
        ScnTask task = ScnTask.CheckAfterCodingModuleExecuter;
        getScnEcuServiceClient(ecu).addTaskResult(task, moduleResult);
    }

    IScnEcuServiceClient getScnEcuServiceClient(IEcuBl ecu) {
        return scnServiceClient.getScnEcuServiceClientFor(ecu);
    }
}
