/*
 * Creates a RedocumentationContext for one state id by taking the vehicle FIN, view manager,
 * sub-tactic executor and error view from the common service client and wiring new instances of
 * the provider, context reader, login helper, error presenter, ECU checkers and redoc util. The
 * FIN read from the vehicle is passed to both the RedocumentationProvider and the ErrorPresenter.
 * The VSM backend SK id is read over ASAM last, and only when a CEBAS manager exists.
 * IbAsccException and AsamAccessException leave build and reach RedocAsyncModuleContextBuilder,
 * which then disables redocumentation for the session.
 */
package com.ixtatia.ib.main.modules.redoc;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.ServiceAdapter;
import com.ixtatia.ib.asam.cebas.BackendSkIdReader;
import com.ixtatia.ib.cebas.CebasManager;
import com.ixtatia.ib.common.errorhandling.ui.ErrorPresenter;
import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.errorhandling.ui.IErrorViewMvp;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.manager.IbManager;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateCalculationServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker.EcuCheckers;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker.EcuCheckersContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker.IEcuCheckers;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.procedures.EcuContextReaderSync;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.procedures.context.EcuContextReaderSyncContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.procedures.context.EcuContextReaderSyncContextBuilder;
import com.ixtatia.ib.domain.ascc.redocumentation.RedocumentationProvider;
import com.ixtatia.ib.india.login.IbLoginSync;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

class RedocumentationContextBuilder {
    private final int stateId;
    private final ICommonServiceClient commonServiceClient;
    /**
     * Shared with the ECU checkers and passed on unchanged into the built context.
     */
    private final IUpdateCalculationServiceClient updateCalculationServiceClient;

    RedocumentationContextBuilder(
            final int stateId, 
            final ICommonServiceClient commonServiceClient,
            IUpdateCalculationServiceClient updateCalculationServiceClient) {
        this.stateId = stateId;
        this.commonServiceClient = commonServiceClient;
        this.updateCalculationServiceClient = updateCalculationServiceClient;
    }

    /**
     * Nothing is cached in the builder: each call creates a new provider, context reader, login
     * helper, error presenter, checkers and redoc util.
     */
    RedocumentationContext build() throws IbAsccException, AsamAccessException, ControlFlowException {
        String finLoadedFromVehicle = commonServiceClient.getVehicleData().getFinLoadedFromVehicle();
        IViewManager viewManager = commonServiceClient.getViewManager();
        
        RedocumentationProvider redocProvider = new RedocumentationProvider(finLoadedFromVehicle);
        ISubTacticExecutor subTacticExecutor = commonServiceClient.getSubTacticExecutor();
        EcuContextReaderSyncContext context = new EcuContextReaderSyncContextBuilder().build();
        EcuContextReaderSync ecuContextReader = new EcuContextReaderSync(context);
        IbLoginSync ibLogin = new IbLoginSync();
        IErrorViewMvp errorView = commonServiceClient.createErrorView();
        IErrorPresenter errorPresenter = new ErrorPresenter(viewManager, finLoadedFromVehicle, errorView);
        IEcuCheckers ecuCheckers = new EcuCheckers(new EcuCheckersContext(
            commonServiceClient,
            updateCalculationServiceClient));
        // Runs after every other collaborator exists; an ASAM failure here still discards the
        // whole context because the exception leaves build.
        Optional<String> vsmBackendSkId = getVSMBackendSkId();
        IEcuRedocUtil ecuRedocUtil = new EcuRedocUtil();
        
        return new RedocumentationContext(
            redocProvider,
            subTacticExecutor,
            ecuContextReader, 
            ibLogin, 
            errorPresenter,
            updateCalculationServiceClient,
            ecuCheckers,
            ecuRedocUtil,
            stateId,
            vsmBackendSkId);
    }

    /**
     * Returns the backend SK ID read from the VSM ECU if a CEBAS manager is available, otherwise empty.
     *
     * @return the VSM backend SK ID
     * @throws AsamAccessException on ASAM access exception
     * @throws ControlFlowException on control flow exception
     */
    private Optional<String> getVSMBackendSkId() throws AsamAccessException, ControlFlowException {
        IbManager ibManager = commonServiceClient.getIbManager();
        Optional<CebasManager> cebasManager = ibManager.getCebasManager();
        if (cebasManager.isPresent()) {
            String skId = readActualVSMBackendSkId(cebasManager.get().getVsmEcu());
            // ofNullable maps a null id from the reader to an empty Optional, so no CebasRedoc is
            // created for it.
            return Optional.ofNullable(skId);
        }
        return Optional.empty();
    }

    /**
     * Read the VSM backend sk from VSM ECU Asam access
     */
    private String readActualVSMBackendSkId(IEcu vsmEcu) throws AsamAccessException, ControlFlowException {
        // The adapter wraps the VSM ECU's ASAM access together with its Diogenes name and short
        // name; BackendSkIdReader reads the id through it, and a null result is mapped to empty by
        // the caller.
        IAsamAccess ecuAsamAccess = vsmEcu.getAsamAccess();
        ServiceAdapter ecuServiceAdapter =
                new ServiceAdapter(vsmEcu.getDiogenesName(), vsmEcu.getEcuNameShort(), ecuAsamAccess);
        
        BackendSkIdReader ecuBackendSKIdReader =
                new BackendSkIdReader(ecuServiceAdapter);
        String ecuBackendSKId = ecuBackendSKIdReader.read();
        return ecuBackendSKId;
    }
}
