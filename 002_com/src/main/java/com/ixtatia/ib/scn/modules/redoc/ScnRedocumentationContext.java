/*
 * Holds the services and settings that ScnRedocumentation needs for one redoc session. The
 * constructor stores each of its nine arguments in a final field, and each getter returns its
 * field as stored, with no copying or null checks. ScnRedocumentation reads from it the redoc
 * provider, the ECU redoc util, the sub tactic executor, the update calculation client, the ECU
 * checkers, the login and the error presenter.
 */
package com.ixtatia.ib.scn.modules.redoc;

import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.serviceclient.IUpdateCalculationServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker.IEcuCheckers;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.procedures.EcuContextReaderSync;
import com.ixtatia.ib.domain.ascc.redocumentation.RedocumentationProvider;
import com.ixtatia.ib.india.login.IbLoginSync;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.main.modules.redoc.IEcuRedocUtil;

import java.util.Optional;

/**
 * Context information for ScnRedocumentation.
 */
class ScnRedocumentationContext {

    /**
     * Shared by both redoc use cases, and also the target of the cache store and async send calls.
     */
    private final RedocumentationProvider redocProvider;
    private final ISubTacticExecutor subTacticExecutor;
    private final EcuContextReaderSync ecuContextReader;
    /**
     * Used to run the browser login when the current login state is not fully authenticated.
     */
    private final IbLoginSync ibLogin;
    /**
     * Shows the login error and returns the user's choice, which decides whether the send is
     * retried.
     */
    private final IErrorPresenter errorPresenter;
    private final IUpdateCalculationServiceClient updateCalculationServiceClient;
    private final IEcuCheckers ecuCheckers;
    /**
     * Held as an Optional, so an absent id is expressed as empty rather than null.
     */
    private final Optional<String> vsmBackendSkId;
    private final IEcuRedocUtil ecuRedocUtil;

    /**
     * Initialize {@link ScnRedocumentationContext}.
     *
     * @param redocProvider The used RedocumentationProvider.
     *
     * @param subTacticExecutor
     *
     * @param ecuContextReader
     *
     * @param ibLogin
     *
     * @param errorPresenter
     *
     * @param updateCalculationServiceClient
     *
     * @param ecuCheckers
     *
     * @param vsmBackendSkId
     *
     * @param ecuRedocUtil
     */
    ScnRedocumentationContext(final RedocumentationProvider redocProvider,
                              final ISubTacticExecutor subTacticExecutor,
                              final EcuContextReaderSync ecuContextReader,
                              final IbLoginSync ibLogin,
                              final IErrorPresenter errorPresenter,
                              final IUpdateCalculationServiceClient updateCalculationServiceClient,
                              final IEcuCheckers ecuCheckers,
                              final IEcuRedocUtil ecuRedocUtil,
                              final Optional<String> vsmBackendSkId) {
        // The parameter order differs from the field order: ecuRedocUtil comes before
        // vsmBackendSkId. Callers must follow the constructor signature, not the field list.
        this.redocProvider = redocProvider;
        this.subTacticExecutor = subTacticExecutor;
        this.ecuContextReader = ecuContextReader;
        this.ibLogin = ibLogin;
        this.errorPresenter = errorPresenter;
        this.updateCalculationServiceClient = updateCalculationServiceClient;
        this.ecuCheckers = ecuCheckers;
        this.ecuRedocUtil = ecuRedocUtil;
        this.vsmBackendSkId = vsmBackendSkId;
    }

    /**
     * Returns the same provider instance on every call, which keeps the use cases, cache store and
     * send path working on one provider.
     */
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

    public IUpdateCalculationServiceClient getUpdateCalculationServiceClient() {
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
