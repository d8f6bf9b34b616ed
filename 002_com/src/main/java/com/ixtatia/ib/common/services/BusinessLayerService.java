/*
 * A facade over one IB session. Setters store the session and its India, ASAM and authoring
 * services, and most getters walk from the session down to its IbManager, DataModel or vehicle
 * data on every call, keeping no copies. Per-ECU calls build short-lived helpers (EcuBlService,
 * IndiaScnUtil, IndiaFinUtil) each time, and cross-session services are looked up in
 * ServiceRegistry.INSTANCE on each call. The only cached derived state is the ECU tool utility,
 * which is built lazily on first use. The setters must run before the getters that need them;
 * reset returns the instance to that unset state, after which those getters throw
 * NullPointerException.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.asam.pubcommerrorcheck.sync.IPubCommErrorCheckExecutorSync;
import com.ixtatia.ib.cebas.ICebas;
import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.model.ErrorSessionInfo;
import com.ixtatia.ib.common.errorhandling.util.ErrorSessionInfoProvider;
import com.ixtatia.ib.common.gui.views.taskpresenter.ITaskPresenter;
import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.manager.IbManager;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.manager.task.IbResultManager;
import com.ixtatia.ib.common.services.gui.GlobalStatePanelController;
import com.ixtatia.ib.common.services.gui.GuiProviderService;
import com.ixtatia.ib.common.services.ping.IIbPingService;
import com.ixtatia.ib.common.services.util.IbBusinessCaseToIndiaUtil;
import com.ixtatia.ib.common.session.IbMode;
import com.ixtatia.ib.common.session.IbModes;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.SwUpdateMode;
import com.ixtatia.ib.common.session.data.ProcessModel;
import com.ixtatia.ib.common.session.data.processModel.DataModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.LocalMachineData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.GlobalSystemSettings;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.InitialStartupEcuDataProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.swBlackCombinationList.SwCombinationBlacklistProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.FdokData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.IEcuDataHandler;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ecuDataHandler.IEcuDataHandlerCommon;
import com.ixtatia.ib.common.session.shutdown.IShutdownHookManager;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.common.util.MissingConfigurationDataException;
import com.ixtatia.ib.common.util.ecu.EcuUrlUtility;
import com.ixtatia.ib.common.util.ecu.EcuUrlUtilityContext;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.ecu.IbEcuToolUtility;
import com.ixtatia.ib.common.util.errorstatistics.ErrorStatisticsCollector;
import com.ixtatia.ib.common.util.errorstatistics.ErrorStatisticsCollectorContextBuilder;
import com.ixtatia.ib.flash.manager.FlashManager;
import com.ixtatia.ib.india.IndiaAccessGlobal;
import com.ixtatia.ib.india.IndiaAccessSession;
import com.ixtatia.ib.india.car.IbEcuToolIF;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.gui.viewmanager.IIndiaViewManager;
import com.ixtatia.ib.india.scn.IndiaFinUtil;
import com.ixtatia.ib.india.scn.IndiaScnUtil;
import com.ixtatia.ib.india.tactic.TacticException;
import com.ixtatia.ib.india.access.IndiaEdgeCasesSync;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.ixtatia.ib.ping.IPingManager;
import com.ixtatia.ib.scn.manager.ScnManager;
import com.ixtatia.ib.updatecalculation.targetstate.manager.TsManager;
import com.ixtatia.ib.updatecalculation.vp.gui.flashreason.FlashReasonModel;
import com.ixtatia.ib.updatecalculation.vp.gui.flashreason.FlashReasonMvpBundle;
import com.ixtatia.ib.updatecalculation.vp.gui.flashreason.FlashReasonPresenter;
import com.ixtatia.ib.updatecalculation.vp.gui.flashreason.IFlashReasonView;
import com.ixtatia.ib.updatecalculation.vp.manager.VpManager;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.Complaint;
import com.ixtatia.fusoko.common.can.CANMonitoringService;
import com.dcx.indiaes.iframe.exception.ServiceNotFoundException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.stream.Collectors;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

/**
 * Business layer of one IB session: gives access to the session, its managers, its data model and
 * the per-ECU services. Registered per IB session; the session creator sets the session and the
 * India, ASAM and authoring services.
 */
public class BusinessLayerService {

    /**
     * This is the root of nearly every getter here; it is null until setIbSession is called and
     * null again after reset.
     */
    private IbSession ibSession;

    /**
     * Backs the India data, central tool, control tree and SCN/FIN helpers; those calls fail with
     * NullPointerException while it is null.
     */
    private IndiaBusinessLayerService indiaBlService;

    /**
     * Read only by getLoadedFlashKeysFromInitialMasterEcu and its getter.
     */
    private AsamBusinessLayerService asamBlService;

    private AuthoringEcuDataService authoringEcuDataService;

    /**
     * Built lazily by getIbEcuToolUtility and kept until reset, so it reflects the session,
     * vehicle data and India root that were present at its first use.
     */
    private IbEcuToolUtility ibEcuToolUtility;

    public void setIbSession(final IbSession ibSession) {
        this.ibSession = ibSession;
    }

    public IbSession getIbSession() {
        return ibSession;
    }

    public void setIndiaBlService(final IndiaBusinessLayerService indiaBlService) {
        this.indiaBlService = indiaBlService;
    }

    public IndiaBusinessLayerService getIndiaBlService() {
        return indiaBlService;
    }

    public void setAsamBlService(final AsamBusinessLayerService asamBlService) {
        this.asamBlService = asamBlService;
    }

    public AsamBusinessLayerService getAsamBlService() {
        return asamBlService;
    }

    public void setAuthoringEcuDataService(final AuthoringEcuDataService authoringEcuDataService) {
        this.authoringEcuDataService = authoringEcuDataService;
    }

    public AuthoringEcuDataService getAuthoringEcuDataService() {
        return authoringEcuDataService;
    }

    /**
     * Drops the session and the services set for it, so nothing of the session is kept.
     */
    public void reset() {
        // Clearing ibEcuToolUtility as well makes the next session build a utility with its own
        // resolver and India root instead of reusing the previous session's.
        ibSession = null;
        indiaBlService = null;
        asamBlService = null;
        authoringEcuDataService = null;
        ibEcuToolUtility = null;
    }

    // ---- session ----

    public IbManager getIbManager() {
        // This walks from the session each time, so after setIbSession with another session the
        // new managers are seen at once.
        return ibSession.getIbManager();
    }

    public DataModel getDataModel() {
        return ibSession.getDataModel();
    }

    public ProcessModel getProcessModel() {
        return ibSession.getProcessModel();
    }

    public IIndiaViewManager getViewManager() {
        return ibSession.getViewManager();
    }

    public ITaskPresenter getTaskPresenter() {
        return ibSession.getTaskPresenter();
    }

    public IbModes getIbModes() {
        return ibSession.getIbModes();
    }

    public boolean isIbModeSupported(final IbMode mode) {
        return getIbModes().supports(mode);
    }

    public String getIbSessionId() {
        return ibSession.getSessionId();
    }

    public String getIbSessionTimestamp() {
        return ibSession.getTimestampOfSessionCreation();
    }

    public String getReleaseBundleStamp() {
        return ibSession.getReleaseBundleStamp();
    }

    public boolean isSofting() {
        return ibSession.isSofting();
    }

    /**
     * MBOS means the software update runs in one of the MBOS modes, not in the standard update.
     */
    public boolean isMbos() {
        // A session with no update mode (null) is treated as not MBOS.
        return ibSession.getSwUpdateMode() != null && ibSession.getSwUpdateMode() != SwUpdateMode.STANDARD_UPDATE;
    }

    public EcuUtilityContext getEcuUtilityContext() {
        return ibSession.getEcuUtilityContext();
    }

    /**
     * Each call gives a new unique id, used for the session and for backend requests: two alphanumeric tokens joined by
     * an underscore (a UUID's hex digits, halved), as a log file's name is its prefix, the session id and the master ECU
     * (IBProtocolManager.buildLogFilename), which FileGroups groups by the three tokens after the prefix.
     */
    public String buildSessionId() {
        // UUID.toString gives 36 characters with four dashes. Removing the dashes leaves 32 hex
        // digits, so the result is 16 digits, an underscore and 16 digits: 33 characters with no
        // other underscore.
        String hex = UUID.randomUUID().toString().replace("-", "");
        return hex.substring(0, 16) + "_" + hex.substring(16);
    }

    public ErrorSessionInfo getSessionInfo() {
        return ErrorSessionInfoProvider.getSessionInfo(ibSession);
    }

    public IbBusinessCase getProcessBusinessCase() {
        return getProcessModel().getProcessBusinessCase();
    }

    // ---- managers ----

    public EcuManager getEcuManager() {
        return getIbManager().getEcuManager();
    }

    public Optional<ICebas> getCebasManager() {
        return getIbManager().getCebasManager();
    }

    /**
     * True exactly when the IbManager offers a Cebas manager; the state of that manager is not
     * checked.
     */
    public boolean isSupportingCebas() {
        return getCebasManager().isPresent();
    }

    public FlashManager getFlashManager() {
        return getIbManager().getFlashManager();
    }

    public ScnManager getScnManager() {
        return getIbManager().getScnManager();
    }

    public TsManager getTsManager() {
        return getIbManager().getTsManager();
    }

    public VpManager getVpManager() {
        return getIbManager().getVpManager();
    }

    public IPingManager getPingManager() {
        return getIbManager().getPingManager();
    }

    public List<String> getLastPingedEcus() {
        return getPingManager().getLastPingedEcus();
    }

    /**
     * The initial startup properties name the model series whose session data the ping service
     * feeds; whether it has fed them yet is told by isUsePingServiceAsDataSource.
     */
    public boolean isConfiguredToUsePingServiceAsDataSource() {
        // Reads the initial startup properties from the global service on every call. The result
        // is true when the configured list contains this vehicle's model range.
        return getGlobalBlService().getInitialStartupProperties().getProperties().getUsePingAsMainDataSource()
                .contains(getModelRange());
    }

    /**
     * The ping service delivers the data once it is configured for this model series and the
     * initial ping has run.
     */
    public boolean isUsePingServiceAsDataSource() {
        // The && short-circuits, so the ping manager is asked about the initial ping only when the
        // model range is configured.
        return isConfiguredToUsePingServiceAsDataSource() && getPingManager().wasPingInitialExecuted();
    }

    public IShutdownHookManager getShutdownHookManager() {
        return getIbManager().getShutdownHookManager();
    }

    public IbResultManager getTaskResultProvider() {
        return getIbManager().getTaskResultManager();
    }

    /**
     * The global state panel controller is kept per session creation time stamp.
     */
    public GlobalStatePanelController getGlobalStatePanelController() {
        // The controller is kept in the global service, not here. getGlobalStatePanelController,
        // removeGlobalStatePanelController and removeGlobalStatePanelPropertyChangeListener all
        // use the same time stamp key.
        return getGlobalBlService().getGlobalStatePanelController(getIbSessionTimestamp());
    }

    public void removeGlobalStatePanelController() {
        getGlobalBlService().removeGlobalStatePanelController(getIbSessionTimestamp());
    }

    public void removeGlobalStatePanelPropertyChangeListener() {
        // Finds the listener through getGlobalStatePanelController under the same time stamp key
        // that removeGlobalStatePanelController drops, so run it before that removal.
        getGlobalBlService().getInterruptBlService().removePropertyChangeListener(getGlobalStatePanelController());
    }

    // ---- data model ----

    public IVehicleData getVehicleData() {
        return getDataModel().getVehicleData();
    }

    public LocalMachineData getLocalMachineData() {
        return getDataModel().getLocalMachineData();
    }

    public long getTimestamp() {
        return getDataModel().getTimestamp();
    }

    public boolean isPduSimulationMode() {
        return getDataModel().isPduSimulationMode();
    }

    public String getFinLoadedFromVehicle() {
        return getVehicleData().getFinLoadedFromVehicle();
    }

    public String getModelRange() {
        return getVehicleData().getModelRange();
    }

    public FdokData getFdokData() {
        return getVehicleData().getFdokData();
    }

    public boolean isPkw() {
        return getVehicleData().getProductGroupProvider().isPkw();
    }

    public SwCombinationBlacklistProperties getSwCombinationBlacklistProperties() {
        return getLocalMachineData().getSwCombinationBlacklistProperties();
    }

    /**
     * @return the IB path below the FBV root, or null when the FBV root is not configured
     */
    public String getIbFbvPath() {
        try {
            return GlobalSystemSettings.INSTANCE.getIbFbvPath();
        } catch (MissingConfigurationDataException e) {
            // MissingConfigurationDataException is swallowed and mapped to null, so callers must
            // check for null rather than catch.
            return null;
        }
    }

    // ---- ECUs ----

    public EcuBlService getEcuBlService(final IEcuBl ecu) {
        // Creates a new EcuBlService holding the ECU manager and the ECU on every call.
        // getEcuDataCommon, getEcuDataHandlerCommon, isFingerprintActivated and
        // isInBootmodeEcuContextRequired each build their own.
        return new EcuBlService(getEcuManager(), ecu);
    }

    public String getDiogenesName(final IEcuBl ecu) {
        return getEcuManager().getDiogenesName(ecu);
    }

    public IEcuBl getMasterEcu() throws MissingMasterEcuException {
        return getEcuManager().getMasterEcu();
    }

    public IEcuBl getInitialMasterEcu() {
        return getEcuManager().getInitialMasterEcu();
    }

    /**
     * The flash keys are read from the ECU's memory URLs, through the ASAM access of the initial
     * master ECU.
     */
    public Set<String> getLoadedFlashKeysFromInitialMasterEcu() throws ControlFlowException {
        // The ECU is read once and used both to choose the ASAM access and to get its diogenes
        // name, so both refer to the same ECU.
        final IEcuBl initialMasterEcu = getInitialMasterEcu();
        try {
            return asamBlService.getAsamAccess(initialMasterEcu).getLoadedFlashKeys(getDiogenesName(initialMasterEcu));
        } catch (final EcuBlServiceException e) {
            // The message and cause are kept, so the original EcuBlServiceException stays
            // reachable through getCause.
            throw new ControlFlowException(e.getMessage(), e);
        }
    }

    /**
     * The boot mode is taken from the ECU context; an ECU context that cannot be had is an error.
     */
    public boolean isInBootmodeEcuContextRequired(final IEcuBl ecu) throws EcuBlServiceException {
        try {
            return getEcuBlService(ecu).isInBootmode();
        } catch (final EcuContextException e) {
            // Turns the data-level EcuContextException into this service's checked exception,
            // keeping the message and the cause.
            throw new EcuBlServiceException(e.getMessage(), e);
        }
    }

    public ErrorStatisticsCollector getErrorStatisticsCollector(final IEcuBl ecu) {
        // Builds a fresh collector context from the ECU on each call and lets
        // ErrorStatisticsCollector.get pick the collector.
        return ErrorStatisticsCollector.get(new ErrorStatisticsCollectorContextBuilder(ecu).build());
    }

    public List<IEcuBl> getEnabledIbScopeEcus() {
        return getEcuManager().getAllIbScopeEnabledEcus();
    }

    public List<IEcuBl> getAllEnabledIbScopeEcusBlExcludedDisabled() {
        // Returns the same list as getEnabledIbScopeEcus, since both call
        // getAllIbScopeEnabledEcus.
        return getEcuManager().getAllIbScopeEnabledEcus();
    }

    /**
     * Of the given ECUs, those whose flash reasons are logged: the enabled ECUs in the IB scope,
     * in the given order.
     */
    public List<IEcuBl> getLoggingRelevantEcus(final List<IEcuBl> ecus) {
        final List<IEcuBl> ibScopeEcus = getEnabledIbScopeEcus();
        // Keeps the order and duplicates of the argument and drops ECUs outside the scope.
        // Membership uses IEcuBl.equals through List.contains, one linear scan per ECU. Example:
        // given [A, B, C] with a scope of [C, A], the result is [A, C].
        return ecus.stream().filter(ibScopeEcus::contains).collect(Collectors.toList());
    }

    /**
     * The coding domains that the author put on the ECU's SCN blacklist; empty when the blacklist
     * can't be read.
     */
    public List<String> getAuthoredVcdCodingBlackListDomainsFor(final IEcuBl ecu) throws ControlFlowException {
        // The ECU's India data supplies the file path provider, and this session's softing flag is
        // passed along with it.
        return IndiaEdgeCasesSync.getVcdCodingBlackListDomains(getIbIndiaData(ecu).getEcuFilepathProvider(), isSofting());
    }

    public List<IEcuBl> getAllIbScopeEcusBlIncludingDisabled() {
        return getEcuManager().getAllIbScopeEcusIncludingDisabled();
    }

    public IEcuDataHandler getEcuDataHandler(final IEcuBl ecu) {
        return getEcuManager().getEcuDataHandler(ecu);
    }

    public IEcuDataCommon getEcuDataCommon(final IEcuBl ecu) {
        return getEcuBlService(ecu).getEcuDataCommon();
    }

    public IEcuDataHandlerCommon getEcuDataHandlerCommon(final IEcuBl ecu) {
        return getEcuBlService(ecu).getEcuDataHandlerCommon();
    }

    public EcuContext getEcuContextPostFlash(final IEcuBl ecu) throws EcuContextException {
        // Goes through a new EcuBlService to the ECU's common data; an EcuContextException from
        // the post-flash context passes through unchanged.
        return getEcuDataCommon(ecu).getEcuContextPostFlash();
    }

    public boolean isFingerprintActivated(final IEcuBl ecu) throws ControlFlowException {
        return getEcuBlService(ecu).isFingerprintActivated();
    }

    public boolean isToolAndProgrammingForToolDisabled(final IEcuBl ecu) {
        return getEcuDataHandlerCommon(ecu).isToolAndProgrammingForToolDisabled();
    }

    public IbError buildIbErrorFor(final IIbErrorDefinition errorDefinition) {
        // Builds the error from the definition alone; no session or ECU data is attached here.
        return IbErrorBuilder.withDefinition(errorDefinition).build();
    }

    // ---- India ----

    public IbIndiaData getIbIndiaData(final IEcuBl ecu) {
        return indiaBlService.getIbIndiaData(ecu);
    }

    public IndiaAccessSession getIndiaAccessSession() {
        // Looked up in the registry, not taken from the India business layer service set on this
        // object.
        return ServiceRegistry.INSTANCE.getService(IndiaAccessSession.class);
    }

    public IndiaAccessGlobal getIndiaAccessGlobal() {
        // Taken from the global business layer service rather than from this session.
        return getGlobalBlService().getIndiaAccessGlobal();
    }

    public IIbCentralToolAccess getCentralToolAccess() {
        return indiaBlService.getCentralToolAccess();
    }

    /**
     * One utility per session, so the resolver reports each unresolved diogenes name once. ECU URLs
     * resolve below the India session root; the product group picks the URL prefix.
     */
    public IbEcuToolUtility getIbEcuToolUtility() {
        if (ibEcuToolUtility == null) {
            // The resolver is built from the vehicle's product group at the first call; a later
            // change of product group does not rebuild it while the cache is set.
            final IDiogenesNameToUrlResolver resolver = IDiogenesNameToUrlResolver.Factory.getInstance(
                    getVehicleData().getProductGroupProvider().getProductGroup(),
                    new DiogenesNameToUrlResolverContextBuilder().build());
            // The URL-not-available value from the initial startup ECU data properties and the
            // India session root are fixed into the context here, so every later URL lookup in
            // this session uses them.
            ibEcuToolUtility = new IbEcuToolUtility(new EcuUrlUtility(new EcuUrlUtilityContext(
                    getInitialStartupEcuDataProperties().getEcuUrlNotAvailable(), resolver,
                    indiaBlService.getIndiaSessionRoot())));
        }
        return ibEcuToolUtility;
    }

    /**
     * Loads the ECU tool with the check that its atoms are present.
     */
    public IbEcuToolIF loadIbEcuToolByDiogenesName(final String diogenesName)
            throws EcuUtilityException, ControlFlowException {
        return getIbEcuToolUtility().loadIbEcuToolByDiogenesName(diogenesName, true);
    }

    public ControlTreeResult callControlTree(final IEcuBl ecu, final ITreeIdent treeIdent) throws ControlFlowException {
        return indiaBlService.callControlTree(ecu, treeIdent);
    }

    /**
     * Writes the business case of the ECU to its India data.
     */
    public void saveIbBusinessCase(final IEcuBl ecu) throws ControlFlowException {
        // A new IbBusinessCaseToIndiaUtil receives this service, so it can reach the session data
        // through it.
        new IbBusinessCaseToIndiaUtil(ecu, this).writeToIndia();
    }

    public IPubCommErrorCheckExecutorSync getPubCommErrorCheckExecutorSync(final IEcuBl ecu) throws ControlFlowException {
        return indiaBlService.getPubCommErrorCheckExecutorSync(ecu);
    }

    /**
     * The start SCN flag counts only when it is authored and Cebas is not supported.
     */
    public boolean isStartScnFlagIgnoredForCebas(final IEcuBl ecu) throws ControlFlowException {
        // Flag set and no Cebas manager gives true. Flag set with a Cebas manager, or flag unset,
        // gives false, and when the flag is unset the Cebas manager is not queried.
        return getIbIndiaData(ecu).isStartScnFlag() && !isSupportingCebas();
    }

    public void setPresScnService(final IEcuBl ecu, final String scnNumber) throws DataAccessException, ControlFlowException {
        // Each SCN call below builds a new IndiaScnUtil over indiaBlService, so no state carries
        // over between them, and the caller decides the order of the steps.
        getIndiaScnUtil().setPresScnService(ecu, scnNumber);
    }

    public boolean isScnNumberValueTacticPresent(final IEcuBl ecu) throws DataAccessException, ControlFlowException {
        return getIndiaScnUtil().isScnNumberValueTacticPresent(ecu);
    }

    public void executeSetWriteScnNumberPresentationTactic(final IEcuBl ecu)
            throws ControlFlowException, DataAccessException, TacticException {
        getIndiaScnUtil().executeScnNumberWriteTactic(ecu);
    }

    public boolean isScnNumberWriteServicePresent(final IEcuBl ecu) throws DataAccessException, ControlFlowException {
        return getIndiaScnUtil().isScnNumberWriteServicePresent(ecu);
    }

    public String getScnNumberWriteServiceId(final IEcuBl ecu) throws ControlFlowException, DataAccessException {
        return getIndiaScnUtil().getScnNumberWriteServiceId(ecu);
    }

    public boolean checkScnNumberWriteServiceAndRequestParametersAndLogAbnormalities(final IEcuBl ecu,
            final List<String> abnormalities) throws ControlFlowException, DataAccessException {
        return getIndiaScnUtil().checkScnNumberWriteServiceAndRequestParametersAndLogAbnormalities(ecu, abnormalities);
    }

    public void executeScnNumberWriteService(final IEcuBl ecu)
            throws ControlFlowException, TacticException, DataAccessException {
        getIndiaScnUtil().executeScnNumberWriteService(ecu);
    }

    /**
     * The FIN steps follow the same pattern: a fresh IndiaFinUtil over indiaBlService on each
     * call.
     */
    public boolean isFinWritePreparationTacticPresent(final IEcuBl ecu) throws DataAccessException, ControlFlowException {
        return getIndiaFinUtil().isFinWritePreparationTacticPresent(ecu);
    }

    public void executeFinWritePreparationTactic(final IEcuBl ecu)
            throws ControlFlowException, DataAccessException, TacticException {
        getIndiaFinUtil().executeFinWritePreparationTactic(ecu);
    }

    public boolean isFinWriteServicePresent(final IEcuBl ecu) throws DataAccessException, ControlFlowException {
        return getIndiaFinUtil().isFinWriteServicePresent(ecu);
    }

    public void executeFinWriteService(final IEcuBl ecu) throws DataAccessException, ControlFlowException, TacticException {
        getIndiaFinUtil().executeFinWriteService(ecu);
    }

    // ---- services ----

    public AsamAccessService getAsamAccessService() {
        return ServiceRegistry.INSTANCE.getService(AsamAccessService.class);
    }

    public LogBookProvider getLogBookProvider() {
        // LogBookService is looked up on each call, so the provider comes from the currently
        // registered service.
        return ServiceRegistry.INSTANCE.getService(LogBookService.class).getLogBookProvider();
    }

    public IPerformanceLoggingProvider getPerformanceLoggingProvider() {
        // Creates a new provider on every call, bound to this service and the global service.
        return new PerformanceLoggingProvider(this, getGlobalBlService());
    }

    public IIbPingService getPingService() {
        return ServiceRegistry.INSTANCE.getService(IIbPingService.class);
    }

    public CANMonitoringService getCanMonitoringService() throws EcuBlServiceException {
        try {
            // A ServiceNotFoundException from the lookup becomes an EcuBlServiceException with a
            // fixed message and the original as its cause, so callers deal with one checked type.
            return ServiceRegistry.INSTANCE.getService(IntegrationFrameManagerAccess.class).getCanMonitoringService();
        } catch (final ServiceNotFoundException e) {
            throw new EcuBlServiceException("CANMonitoringService not available", e);
        }
    }

    public int getDefaultPauseSecondsForAutomaticFlashErrorRetry() {
        // The value comes from the global service's configured constants and is read on every
        // call.
        return getGlobalBlService().getConfiguredConstantsService().getDefaultPauseSecondsForAutomaticFlashErrorRetry();
    }

    public InitialStartupEcuDataProperties getInitialStartupEcuDataProperties() {
        return ServiceRegistry.INSTANCE.getService(ConfigurationBusinessLayerService.class).getInitialStartupEcuDataProperties();
    }

    public boolean isSimpleSecureCodingCheckActive() {
        return getGlobalBlService().getInitialStartupProperties().getProperties().isSimpleSecureCodingCheckActive();
    }

    /**
     * Builds the model, view and presenter of the flash reason dialog for the given complaints.
     */
    public FlashReasonMvpBundle createFlashReasonMvpBundle(final List<Complaint> complaints) {
        // The global service is fetched once, so the component factory and the text block mapper
        // come from the same instance.
        final GlobalBusinessLayerService globalBlService = getGlobalBlService();
        // The model is created first because the view and the presenter are both built over this
        // same instance; the presenter also gets the session's view manager.
        final FlashReasonModel model = new FlashReasonModel(complaints);
        final IFlashReasonView view = ServiceRegistry.INSTANCE.getService(GuiProviderService.class)
                .createFlashReasonView(globalBlService.getComponentFactory(), globalBlService.getTextBlockMapper(), model);
        final FlashReasonPresenter presenter = new FlashReasonPresenter(getViewManager(), model, view);
        return new FlashReasonMvpBundle(model, view, presenter);
    }

    private IndiaScnUtil getIndiaScnUtil() {
        // Creates a new utility on every call, wrapping indiaBlService; it holds no state between
        // calls here.
        return new IndiaScnUtil(indiaBlService);
    }

    private IndiaFinUtil getIndiaFinUtil() {
        return new IndiaFinUtil(indiaBlService);
    }

    private static GlobalBusinessLayerService getGlobalBlService() {
        // Static because it needs no session; every call asks the registry anew.
        return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
    }
}
