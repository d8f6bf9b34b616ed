/*
 * Gathers what the two Cebas modules need: the main ECU, the service clients and the Cebas use
 * case. Each step is exposed as a single call. Cebas work goes to the Cebas service client, and
 * Zenzefi error mapping goes to the Cebas ECU client for the stored ECU. Backend errors become an
 * IbError carrying the ECU's Diogenes name from the common ECU client, and task results go to the
 * main service client.
 */
package com.ixtatia.ib.main.modules.cebasmethodsifrequired;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.cebas.PersonalizationException;
import com.ixtatia.ib.cebas.certrepl.CertificateUpdateException;
import com.ixtatia.ib.cebas.secoc.SecOcIbException;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.ZenzefiException;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.serviceclient.ICebasEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICebasServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.domain.backend.exception.BackendErrorDefinition;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class CebasMethodsModuleContext {

    /**
     * Fixed at construction. Zenzefi error mapping and backend error naming both refer to this
     * ECU.
     */
    private final IEcuBl ecu;
    /**
     * Null when the builder found no Cebas service. Every method below that uses it needs it to be
     * non-null.
     */
    private final ICebasServiceClient cebasServiceClient;
    private final IMainServiceClient mainServiceClient;
    private final CebasIbUseCase cebasUsecase;
    private final ICommonServiceClient commonServiceClient;

    public CebasMethodsModuleContext(IEcuBl ecu, ICommonServiceClient commonServiceClient,
            IMainServiceClient mainServiceClient, ICebasServiceClient cebasServiceClient, CebasIbUseCase cebasUsecase) {
        this.ecu = ecu;
        this.cebasServiceClient = cebasServiceClient;
        this.mainServiceClient = mainServiceClient;
        this.cebasUsecase = cebasUsecase;
        this.commonServiceClient = commonServiceClient;
    }

    /**
     * Modules check this before calling the Cebas service. A null client here would make those
     * calls throw NullPointerException.
     */
    public boolean isCebasPresent() {
        if (cebasServiceClient != null) {
            return true;
        } else {
            return false;
        }
    }

    public void determineTargetBackendSKIds()
            throws ControlFlowException, AsamAccessException, ZenzefiException, IbBackendException {
        // Always passes INIT and ignores the stored use case.
        cebasServiceClient.determineTargetSKIds(CebasIbUseCase.INIT);
    }

    void performCebasMethodsIfRequired() throws ControlFlowException, PersonalizationException, SecOcIbException,
            CertificateUpdateException {
        // Unlike target SK ID determination, this step uses the use case given to the builder.
        cebasServiceClient.performCebasMethodsIfRequiredForRelevantEcus(cebasUsecase);
    }

    public IbError getZenzefiIbErrorForWorkingEcu(Exception e) throws ControlFlowException {
        return getCebasEcuServiceClient().getZenzefiIbError(e);
    }

    void addTaskResult(MainTask task, ModuleResult moduleResult) {
        mainServiceClient.addTaskResult(task, moduleResult);
    }

    IbError buildIbError(IbBackendException e) {
        // Combines the backend exception's error definition with the ECU name, so the reported
        // error names the ECU.
        return IbErrorBuilder.withDefinition(new BackendErrorDefinition(e))
                .withDiogenesName(getDiogenesName())
                .build();
    }

    /**
     * Resolved on each call from the stored ECU rather than cached.
     */
    private ICebasEcuServiceClient getCebasEcuServiceClient() {
        return cebasServiceClient.getCebasEcuServiceClientFor(ecu);
    }

    String getDiogenesName() {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu).getDiogenesName();
    }

}
