/*
 * Collects the ECU and its service clients and exposes them to OnlineModule as package-private
 * operations. Per-ECU SCN state, meaning task results, stored backend SCN data and the ECU result,
 * goes through an SCN ECU service client looked up fresh on each call. Error dialogs and the
 * diogenes name go through the common client. getMScnDataOnline first reads SCN data already
 * stored in the data model. Only when none is stored does it build a request, call the backend and
 * store a non-null response, so a later call finds that stored data instead.
 */
package com.ixtatia.ib.scn.modules.online;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.backend.GetMScnOnlineModule;
import com.ixtatia.ib.common.services.backend.GetMScnOnlineModuleContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.domain.backend.exception.BackendErrorDefinition;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.datacontainer.ScnResultEcu;
import com.ixtatia.ib.scn.manager.EcuCodingDataContainer;
import com.ixtatia.ib.scn.request.ScnOnlineUscase;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class OnlineModuleContext {

    private final IEcuBl ecu;
    private final ICommonServiceClient commonServiceClient;
    private final IScnServiceClient scnServiceClient;
    private final ScnOnlineUscase usecase;

    /**
     * Package-private, so instances come from same-package code such as
     * OnlineModuleContextBuilder.
     */
    OnlineModuleContext(IEcuBl ecu, ICommonServiceClient commonServiceClient, IScnServiceClient scnServiceClient,
            ScnOnlineUscase usecase) {
        this.ecu = ecu;
        this.commonServiceClient = commonServiceClient;
        this.scnServiceClient = scnServiceClient;
        this.usecase = usecase;
    }

    void setAndCheckOverwriteCurrentScnResult(ScnResultEcu scnResultEcu) {
        getScnEcuServiceClient().setAndCheckOverwriteCurrentScnResult(scnResultEcu);
    }

    IbError buildIbErrorWithDefinition(IbBackendException e) {
        return IbErrorBuilder.withDefinition(new BackendErrorDefinition(e))
                .withDiogenesName(getDiogenesName())
                .build();
    }

    /**
     * The step runs when no additional coding demand was detected, or when one was detected but no
     * target SCN data from the backend is stored yet. Example: demand detected and data present
     * gives false, so the module skips the fetch.
     */
    boolean shallRunOnlineModule() {
        EcuCodingDataContainer codingDataEcu = getScnEcuServiceClient().getEcuCodingDataContainer();
        return !codingDataEcu.hasAdditionalCodingDemandDetected() || codingDataEcu.getTargetScnDataFromBackend().isEmpty();
    }

    Optional<IScnData> getMScnDataOnline() throws ControlFlowException, EcuBlServiceException, IbBackendException {

        Optional<IScnData> data = getMScnDataOnlineFromDataModel();
        // Stored data is returned as is, with no backend call and no new store.
        if (data.isEmpty()) {
            Optional<BackendRequestData.GetMScnRequestData> optRequestData = new OnlineRequestDataBuilder(ecu, usecase, commonServiceClient).build();
            if (optRequestData.isPresent()) {
                GetMScnOnlineModule getMScnOnlineModule = new GetMScnOnlineModule(new GetMScnOnlineModuleContext(commonServiceClient));
                // ofNullable turns a null backend answer into an empty result, which is neither
                // stored nor treated as an exception.
                data = Optional.ofNullable(getMScnOnlineModule.getMScnData(optRequestData.get()));
                if (data.isPresent()) {
                    storeResponseToDataModel(data.get());
                }
            } else {
                // Request data is empty when the builder could not get an ECU context or hit an
                // ASAM access error. The ECU result is marked failed here, and OnlineModule then
                // returns FAILED without showing a dialog.
                setAndCheckOverwriteCurrentScnResult(ScnResultEcu.ONLINE_REQUEST_FAILED);
            }
        }
        return data;
    }

    private Optional<IScnData> getMScnDataOnlineFromDataModel() {
        return getScnEcuServiceClient().getTargetScnDataFromBackend();
    }

    private void storeResponseToDataModel(IScnData scnData) {
        getScnEcuServiceClient().storeScnDataToDataModel(scnData);
    }

    /**
     * Resolved for each call rather than kept in a field, so every operation uses whatever client
     * the SCN service currently returns for this ECU.
     */
    private IScnEcuServiceClient getScnEcuServiceClient() {
        return scnServiceClient.getScnEcuServiceClientFor(ecu);
    }

    void addTaskResult(ScnTask task, ModuleResult moduleResult) {
        getScnEcuServiceClient().addTaskResult(task, moduleResult);
    }

    /**
     * The supportRetry flag is passed straight to the presenter. The returned behavior is what
     * OnlineModule compares against RETRY.
     */
    WorkflowBehavior showErrorAndWait(IbError ibError, boolean supportRetry) throws ControlFlowException {
        return commonServiceClient.createErrorPresenter(ibError).showErrorAndWait(supportRetry);
    }

    public String getDiogenesName() {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu)
                .getDiogenesName();
    }
}
