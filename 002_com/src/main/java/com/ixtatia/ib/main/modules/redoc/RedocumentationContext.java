/*
 * Immutable holder for every collaborator the redocumentation needs, filled once by
 * RedocumentationContextBuilder and read by Redocumentation through plain getters. Nothing is
 * validated, so nulls given to the constructor are returned as is. The vsmBackendSkId Optional
 * decides whether a CebasRedoc processor joins the chain.
 */
package com.ixtatia.ib.main.modules.redoc;

import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.serviceclient.IUpdateCalculationServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker.IEcuCheckers;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.procedures.EcuContextReaderSync;
import com.ixtatia.ib.domain.ascc.redocumentation.RedocumentationProvider;
import com.ixtatia.ib.india.login.IbLoginSync;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;

import java.util.Optional;

class RedocumentationContext {
    private final RedocumentationProvider redocProvider;
    private final ISubTacticExecutor subTacticExecutor;
    /**
     * Used to re-read each ECU's context with status PRE_REDOCUMENTATION before its processors
     * run.
     */
    private final EcuContextReaderSync ecuContextReader;
    /**
     * Used only while sending, to fall back to a browser login when the user is not fully
     * authenticated.
     */
    private final IbLoginSync ibLogin;
    private final IErrorPresenter errorPresenter;
    private final int stateId;
    private final IUpdateCalculationServiceClient updateCalculationServiceClient;
    private final IEcuCheckers ecuCheckers;
    /**
     * Empty when no CEBAS manager exists or the read id was null; a present value adds the
     * CebasRedoc processor.
     */
    private final Optional<String> vsmBackendSkId;
    private final IEcuRedocUtil ecuRedocUtil;

    /**
     * Parameter order differs from field order: ecuRedocUtil comes before stateId and
     * vsmBackendSkId is last, so arguments must follow this signature, not the field layout.
     */
    RedocumentationContext(
        RedocumentationProvider redocProvider, 
        ISubTacticExecutor subTacticExecutor, 
        EcuContextReaderSync ecuContextReader, 
        IbLoginSync ibLogin, 
        IErrorPresenter errorPresenter,
        IUpdateCalculationServiceClient updateCalculationServiceClient,
        IEcuCheckers ecuCheckers,
        IEcuRedocUtil ecuRedocUtil,
        int stateId,
        Optional<String> vsmBackendSkId) {
        this.redocProvider = redocProvider;
        this.subTacticExecutor = subTacticExecutor;
        this.ecuContextReader = ecuContextReader;
        this.ibLogin = ibLogin;
        this.errorPresenter = errorPresenter;
        this.updateCalculationServiceClient = updateCalculationServiceClient;
        this.ecuCheckers = ecuCheckers;
        this.ecuRedocUtil = ecuRedocUtil;
        this.stateId = stateId;
        this.vsmBackendSkId = vsmBackendSkId;
    }

    public RedocumentationProvider getRedocProvider() {
        return redocProvider;
    }

    public ISubTacticExecutor getSubTacticExecutor() {
        return subTacticExecutor;
    }

    public EcuContextReaderSync getEcuContextReader() {
        return ecuContextReader;
    }

    public IbLoginSync getIbLogin() {
        return ibLogin;
    }

    public IErrorPresenter getErrorPresenter() {
        return errorPresenter;
    }


    public int getStateId() {
        return stateId;
    }

    public IUpdateCalculationServiceClient getupdateCalculationServiceClient() {
        return updateCalculationServiceClient;
    }

    public IEcuCheckers getEcuCheckers() {
        return ecuCheckers;
    }

    public Optional<String> getVsmBackendSkId() {
        return vsmBackendSkId;
    }

    public IEcuRedocUtil getEcuRedocUtil() {
        return ecuRedocUtil;
    }
}
