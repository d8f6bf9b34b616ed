/*
 * Facade for the vehicle master ECU init task over the common service client taken from the
 * session init context. It exposes an initial vehicle ping with its result checks and the loading
 * of VSM data. It also builds a Cebas context and a manager via CebasManagerCreator, stores the
 * manager and modes on the session, and checks AfterSales enhanced rights for the VSM. Failures
 * become IbError objects built from the InitVehicleMasterEcuTask_ERROR definition, and retry views
 * are shown through the client's error presenter.
 */
package com.ixtatia.ib.main.sessioninit.initcebasvsmtask;

import com.ixtatia.ib.asam.cebas.AsamAccessCheckCebasRightsException;
import com.ixtatia.ib.asam.cebas.ITargetBackendIdProvider;
import com.ixtatia.ib.asam.cebas.TargetBackendIdProvider;
import com.ixtatia.ib.cebas.ICebas;
import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentralInit;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.IbMode;
import com.ixtatia.ib.common.session.IbSessionException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VsmData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VsmDataLoader;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VsmDataLoaderContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VsmDataLoaderContextBuilder;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContextBuilder;
import com.ixtatia.ib.india.ping.PingException;
import com.ixtatia.ib.main.sessioninit.InitException;
import com.ixtatia.ib.main.sessioninit.SessionInitContext;
import com.ixtatia.ib.main.sessioninit.util.CebasContextBuilder;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;
import com.ixtatia.ib.ping.IPingManager;
import com.ixtatia.ib.ping.PingExecutionPurpose;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Objects;
import java.util.Optional;

public class InitVehicleMasterEcuTaskContext {

    private static final IBProtocol logger = IBProtocol.getLogger(InitVehicleMasterEcuTaskContext.class);

    private final EcuUtilityContextBuilder ecuUtilityContextBuilder;
    private final ICommonServiceClient commonServiceClient;

    /**
     * The client is read from the session init context once here and cached for all later calls;
     * the builder is stored as given.
     */
    public InitVehicleMasterEcuTaskContext(final EcuUtilityContextBuilder ecuUtilityDataBuilder,
            final SessionInitContext sessionInitContext) {

        this.commonServiceClient = sessionInitContext.getCommonServiceClient();
        this.ecuUtilityContextBuilder = ecuUtilityDataBuilder;
    }

    public ICommonServiceClient getCommonServiceClient() {
        return commonServiceClient;
    }

    /**
     * Every check but the last goes through the service client, so a null client fails with a
     * NullPointerException without a message. IbActionStepsManager is checked after ibManager, so
     * that lookup cannot hit null.
     */
    public void checkPreconditions() {
        Objects.requireNonNull(commonServiceClient.getIbSession(), "ibSession  must not be null");
        Objects.requireNonNull(commonServiceClient.getDataModel(), "dataModel  must not be null");
        Objects.requireNonNull(commonServiceClient.getIbManager(), "ibManager  must not be null");
        Objects.requireNonNull(commonServiceClient.getProcessModel(), "processModel  must not be null");
        Objects.requireNonNull(commonServiceClient.getEcuManager(), "ecuManager  must not be null");
        Objects.requireNonNull(getEcuUtilityContext(), "ecuUtilityContext must not be null");
        Objects.requireNonNull(commonServiceClient.getIbManager().getIbActionStepsManager(),
                "IbActionStepsManager must not be null");
        Objects.requireNonNull(commonServiceClient.getViewManager(), "vieManager must not be null");
        Objects.requireNonNull(ecuUtilityContextBuilder, "ecuUtilityDataBuilder  must not be null");

    }

    public void addMode(final IbMode mode) {
        commonServiceClient.getIbModes().addMode(mode);
    }

    public void setCebasManager(final ICebas cebasManager) {
        commonServiceClient.getIbManager().setCebasManager(cebasManager);
    }

    /**
     * Delegates to the builder with the client's session; getEcuUtilityContext instead returns the
     * context the client already holds.
     */
    public EcuUtilityContext build() throws IbSessionException {
        return ecuUtilityContextBuilder.build(commonServiceClient.getIbSession());
    }

    public EcuUtilityContext getEcuUtilityContext() {
        return commonServiceClient.getEcuUtilityContext();
    }

    /**
     * The provider's context wraps the same cached client, so its lookups see this session's
     * vehicle data, debug ini and Cebas client.
     */
    public ITargetBackendIdProvider createTargetBackendIdProvider() {

        final TargetBackendIdProviderContext context = new TargetBackendIdProviderContextBuilder(commonServiceClient)
                .build();
        return new TargetBackendIdProvider(context);

    }

    public boolean checkPingContainsVsm(final String vsmDiogenesName) {
        return getPingManager().checkEcuFound(vsmDiogenesName);

    }

    /**
     * A PingException is only logged as a warning and not propagated. foundInitialPingEcus reports
     * the outcome afterwards.
     */
    public void startInitialVehiclePing() throws ControlFlowException {
        try {
            getPingManager().startPingFor(PingExecutionPurpose.INIT_VEHICLE_PING);
        } catch (final PingException e) {
            logger.warn(e.getMessage(), e);
        }

    }

    /**
     * True when the ping manager reports no execution error for the initial vehicle ping purpose.
     * Whether a given ECU answered is checked by checkPingContainsVsm.
     */
    public boolean foundInitialPingEcus() {
        return !getPingManager().checkPingExecutionErrorFor(PingExecutionPurpose.INIT_VEHICLE_PING);
    }

    /**
     * Builds the error from the definition alone, with no ECU name or metadata, then shows it and
     * waits, returning the WorkflowBehavior the presenter yields.
     */
    public WorkflowBehavior showRetryViewAndWait(final IIbErrorDefinition errorCode) throws ControlFlowException {
        final IbError ibError = IbErrorBuilder.withDefinition(errorCode)
                .build();

        return showRetryView(ibError);
    }

    public Optional<VsmData> loadVsmData() throws ControlFlowException {
        final VsmDataLoaderContext vsmDataLoaderContext = new VsmDataLoaderContextBuilder().build();
        return new VsmDataLoader(vsmDataLoaderContext).load();
    }

    public ICebasContext createCebasContext(final IEcuBl vsmEcu, final boolean hasETM) throws ControlFlowException {
        return new CebasContextBuilder(this).build(vsmEcu, hasETM);
    }

    /**
     * Hands the client's existing ECU utility context to the creator as the data session context,
     * so the manager's util and checker are attached to it as well.
     */
    public ICebas create(final ICebasContext cebasContext) throws ControlFlowException {
        final EcuUtilityContext ecuUtilityDataSession = getEcuUtilityContext();
        return new CebasManagerCreator(cebasContext).create(ecuUtilityDataSession);
    }

    public String getDiogenesName(final IEcuBl ecu) {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu).getDiogenesName();
    }

    /**
     * Two failures become an InitException with the same message, for example "Missing -Check
     * AfterSales enhanced rights for vehicle master ecu=X" when the name is X. A false rights
     * check gives an error carrying only the name. A rights check exception gives one that also
     * carries the exception as meta information. On success only an OK line is logged.
     */
    public void checkAfterSalesEnhancedRightsForVsm(final ICebas cebasManager)
            throws ControlFlowException, InitException {
        final IEcuBl vsmEcu = cebasManager.getVsmEcu();
        final String diogenesName = getDiogenesName(vsmEcu);

        final String message = "Check AfterSales enhanced rights for vehicle master ecu=" + diogenesName;
        final String errorMessage = "Missing -" + message;
        try {
            if (!cebasManager.checkAfterSalesEnhancedRights(vsmEcu)) {
                final IbError error = getErrorBuilder().withDiogenesName(diogenesName)
                        .build();
                throw new InitException(errorMessage, error);
            }
            logger.info("OK - " + message);
        } catch (final AsamAccessCheckCebasRightsException e) {
            final IbError error = getErrorBuilder().withMetaInformation(e)
                    .withDiogenesName(diogenesName)
                    .build();
            throw new InitException(errorMessage, error);
        }

    }

    /**
     * A new builder per call, so errors built for different failures share no builder state.
     */
    private IbErrorBuilder getErrorBuilder() {
        return IbErrorBuilder.withDefinition(IbErrorCodesCentralInit.InitVehicleMasterEcuTask_ERROR);
    }

    private IPingManager getPingManager() {
        return commonServiceClient.getIbManager().getPingManager();
    }

    private WorkflowBehavior showRetryView(final IbError ibError) throws ControlFlowException {
        return commonServiceClient
                .createErrorPresenter(ibError)
                .showErrorAndWait(true);
    }

}
