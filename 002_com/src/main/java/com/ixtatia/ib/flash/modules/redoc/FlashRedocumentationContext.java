/*
 * Holds the collaborators one flash redocumentation run needs, as final references set once in the
 * constructor, with a getter for each of the nine. FlashRedocumentation reads the provider, update
 * calculation client, ECU checkers and ECU redoc util to build its FlashDataRedoc. It also takes
 * the login and the error presenter for its login and error handling. FlashRedocAsyncModuleContext
 * reads the provider to register the Diogenes name listener.
 */
package com.ixtatia.ib.flash.modules.redoc;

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
 * Holder for the different redoc module components
 */
class FlashRedocumentationContext {
    
    /**
     * Shared by FlashDataRedoc, the request data call after the ECU loop and the Diogenes name
     * listener registration, so all three work on the same provider instance.
     */
    private final RedocumentationProvider redocProvider;
    private final ISubTacticExecutor subTacticExecutor;
    private final EcuContextReaderSync ecuContextReader;
    /**
     * Runs a browser login when the user is not fully authenticated.
     */
    private final IbLoginSync ibLogin;
    /**
     * Shows the login error, and its returned WorkflowBehavior decides whether sending is retried.
     */
    private final IErrorPresenter errorPresenter;
    private final IUpdateCalculationServiceClient updateCalculationServiceClient;
    private final IEcuCheckers ecuCheckers;
    private final Optional<String> vsmBackendSkId;
    private final IEcuRedocUtil ecuRedocUtil;
    
    /**
     * The last two parameters come in the reverse order of the field declarations, so callers pass
     * ecuRedocUtil before vsmBackendSkId.
     */
    FlashRedocumentationContext(final RedocumentationProvider redocProvider,
            final ISubTacticExecutor subTacticExecutor, final EcuContextReaderSync ecuContextReader,
            final IbLoginSync ibLogin, final IErrorPresenter errorPresenter,
            final IUpdateCalculationServiceClient updateCalculationServiceClient, final IEcuCheckers ecuCheckers,
            final IEcuRedocUtil ecuRedocUtil, final Optional<String> vsmBackendSkId) {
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
    
    IUpdateCalculationServiceClient getupdateCalculationServiceClient() {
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
