/*
 * Holds the main ECU and the service clients a CEBAS module needs, and forwards calls to them.
 * Backend SK id determination goes to the CEBAS client, running the CEBAS methods and looking up
 * the login error go to the ECU-specific client for the stored ECU, and task results go to the
 * main client. The CEBAS client may be null, which isCebasPresent reports. The CEBAS methods here
 * dereference that client without checking, so callers should test isCebasPresent first or a
 * NullPointerException follows.
 */
package com.ixtatia.ib.main.modules.cebasmethodsifrequired;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.cebas.PersonalizationException;
import com.ixtatia.ib.cebas.certrepl.CertificateReplacementException;
import com.ixtatia.ib.cebas.secoc.SecOcIbException;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.UserNotLoggedInException;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.ZenzefiException;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.serviceclient.ICebasEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICebasServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class CebasMethodsIfRequiredModuleContext {
    private final IEcuBl ecu;
    private final ICebasServiceClient cebasServiceClient;
    private final IMainServiceClient mainServiceClient;

    public CebasMethodsIfRequiredModuleContext(IEcuBl ecu, ICebasServiceClient cebasServiceClient, IMainServiceClient mainServiceClient) {
        this.ecu = ecu;
        this.cebasServiceClient = cebasServiceClient;
        this.mainServiceClient = mainServiceClient;
    }

    /**
     * True exactly when a CEBAS client was supplied at construction.
     */
    public boolean isCebasPresent() {
        if (cebasServiceClient != null) {
            return true;
        }
        return false;
    }

    /**
     * Always runs with the INIT use case, as does runCebasMethodsIfRequiredForWorkingEcu.
     */
    public void determineTargetBackendSKIds()throws ControlFlowException, AsamAccessException, UserNotLoggedInException, ZenzefiException, IbBackendException {
        cebasServiceClient.determineTargetSKIds(CebasIbUseCase.INIT);
    }

    public void runCebasMethodsIfRequiredForWorkingEcu() throws ControlFlowException, PersonalizationException, SecOcIbException, CertificateReplacementException{
        getCebasEcuServiceClient().runCebasMethodsIfRequired(CebasIbUseCase.INIT);
    }

    /**
     * Maps a login-related exception to the error the ECU-specific client defines for it.
     */
    public IbError getUserLoginIbErrorForWorkingEcu(Exception e) throws ControlFlowException {
        return getCebasEcuServiceClient().getUserLoginIbError(e);
    }

    public void addTaskResult(MainTask task, ModuleResult moduleResult) {
        mainServiceClient.addTaskResult(task, moduleResult);
    }
    
    /**
     * Looked up from the CEBAS client on every call instead of being held in a field, so each use
     * resolves it for the stored ECU.
     */
    private ICebasEcuServiceClient getCebasEcuServiceClient() {
        return cebasServiceClient.getCebasEcuServiceClientFor(ecu);
    }
}
