/*
 * Serves as a single facade over the application's business-layer services, answering each request
 * by looking the needed service up in ServiceRegistry and delegating to it. The class has no
 * instance state: every call fetches the business-layer, global, configuration or data-store
 * service anew, so results always reflect whatever the registry and the current session hold at
 * that moment. Presenter factories follow one pattern: build a UI context with a builder that
 * receives this client, then hand the context to the GUI business-layer service. Update-campaign
 * queries consult the central tool only in softing mode and turn DataAccessException into
 * IllegalStateException. The ECU list helpers combine the ECU manager, the action steps manager
 * and the initial startup properties.
 */
package com.ixtatia.ib.common.serviceclient;

import com.ixtatia.fusoko.common.can.CANMonitoringService;
import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.cebas.ICebas;
import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.model.ErrorSessionInfo;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContext;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContextBuilder;
import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.gui.views.ecuinit.EcuInitPresenterUiContext;
import com.ixtatia.ib.common.gui.views.ecuinit.EcuInitPresenterUiContextBuilder;
import com.ixtatia.ib.common.gui.views.ecuinit.IEcuInitPresenter;
import com.ixtatia.ib.common.gui.views.hwpartnumber.HardwarePartnumberManualEntryUiContext;
import com.ixtatia.ib.common.gui.views.hwpartnumber.HardwarePartnumberManualEntryUiContextBuilder;
import com.ixtatia.ib.common.gui.views.hwpartnumber.IHardwarePartnumberManualEntryPresenter;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.gui.views.progress.common.ProgressUiContext;
import com.ixtatia.ib.common.gui.views.progress.common.ProgressUiContextBuilder;
import com.ixtatia.ib.common.gui.views.progress.extended.IProgressExtendedPresenter;
import com.ixtatia.ib.common.gui.views.progress.extended.ProgressExtendedUiContext;
import com.ixtatia.ib.common.gui.views.progress.extended.ProgressExtendedUiContextBuilder;
import com.ixtatia.ib.common.gui.views.progress.search.IProgressSearchPresenter;
import com.ixtatia.ib.common.gui.views.progress.search.ProgressSearchUiContext;
import com.ixtatia.ib.common.gui.views.progress.search.ProgressSearchUiContextBuilder;
import com.ixtatia.ib.common.gui.views.taskpresenter.ITaskPresenter;
import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.manager.EcuVariantUpdateUsecase;
import com.ixtatia.ib.common.manager.IbManager;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.manager.task.TaskResultProvider;
import com.ixtatia.ib.common.runner.IbRunner;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ConfigurationBusinessLayerService;
import com.ixtatia.ib.common.services.ConfiguredConstantsService;
import com.ixtatia.ib.common.services.DataStoreAccessService;
import com.ixtatia.ib.common.services.DiagnosisPlatformApi;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.IGuiBlService;
import com.ixtatia.ib.common.services.ISymptomVpEcuViewPresenter;
import com.ixtatia.ib.common.services.IndiaBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.SymptomVpEcuViewUiContext;
import com.ixtatia.ib.common.services.SystemInfoNativeAccess;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.common.services.backend.BackendBusinessLayerService;
import com.ixtatia.ib.common.services.gui.GlobalStatePanelController;
import com.ixtatia.ib.common.services.ping.IIbPingService;
import com.ixtatia.ib.common.session.IbMode;
import com.ixtatia.ib.common.session.IbModes;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.session.SwUpdateMode;
import com.ixtatia.ib.common.session.data.EcuExchangeProvider;
import com.ixtatia.ib.common.session.data.ProcessModel;
import com.ixtatia.ib.common.session.data.configini.ConfigIni;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.DataModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.GlobalSystemSettings;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.IInitialStartupProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.InitialStartupEcuDataProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VsmData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.EcuPresenceState;
import com.ixtatia.ib.common.session.shutdown.IShutdownHookManager;
import com.ixtatia.ib.common.support.packageservice.SupportToolPackageService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.util.DefaultHyperlinkHandler;
import com.ixtatia.ib.common.util.SystemInfoNativeDriveProvider;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.thread.IbThreadInfo;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.datastore.DataStoreAccess;
import com.ixtatia.ib.flash.guis.flasherror.FlashErrorUiContext;
import com.ixtatia.ib.flash.guis.flasherror.IFlashErrorPresenter;
import com.ixtatia.ib.india.IndiaAccessGlobal;
import com.ixtatia.ib.india.IndiaAccessSession;
import com.ixtatia.ib.india.car.IbEcuToolIF;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.india.vp.sympflash.symptomvp.views.ISymptomVpPreconditionViewPresenter;
import com.ixtatia.ib.india.vp.sympflash.symptomvp.views.SymptomVpPreconditionView;
import com.ixtatia.ib.india.vp.sympflash.symptomvp.views.SymptomVpPreconditionViewUiContext;
import com.ixtatia.ib.india.vp.sympflash.symptomvp.views.SymptomVpPresenter;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;
import com.ixtatia.ib.main.guis.ExchangedEcuRetryViewUiContextBuilder;
import com.ixtatia.ib.main.guis.ExchangedEcuViewUiContext;
import com.ixtatia.ib.main.guis.ExchangedEcuViewUiContextBuilder;
import com.ixtatia.ib.main.guis.IExchangedEcuViewPresenter;
import com.ixtatia.ib.main.guis.sequence.IOperationSequenceViewContent;
import com.ixtatia.ib.main.guis.sequence.IOperationSequenceViewLayout;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.dialog.DialogMessageType;
import com.ixtatia.ib.ui.dialog.DialogOptionType;
import com.ixtatia.ib.ui.dialog.DialogReturnType;
import com.ixtatia.ib.ui.icon.IconDefinition;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui.CopyToUsbProgressUiContext;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui.CopyToUsbProgressUiContextBuilder;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui.CopyToUsbUiContext;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui.CopyToUsbUiContextBuilder;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui.ICopyToUsbPresenter;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui.ICopyToUsbProgressPresenter;
import com.ixtatia.ib.updatecalculation.vp.sympflash.SussSymptomResult;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.event.HyperlinkListener;

/**
 * Standard service client implementation.
 *
 */
public class CommonServiceClient implements ICommonServiceClient {

    /**
     * Matters only if the type is serializable through its interface; the class declares no
     * instance fields, so there is no object state to carry.
     */
    private static final long serialVersionUID = 1L;

    private static final IBProtocol logger = IBProtocol.getLogger(CommonServiceClient.class);

    @Override
    public ICommonEcuServiceClient getCommonEcuServiceClientFor(IEcuBl ecuBl) {
        // A new wrapper is built for the given ECU on every call; nothing is cached, so two calls
        // for the same ECU yield distinct objects.
        return new CommonEcuServiceClient(ecuBl);
    }

    @Override
    public ICommunicationEcuServiceClient getCommunicationEcuServiceClientFor(IEcuBl ecuBl) {
        return new CommunicationEcuServiceClient(ecuBl);
    }

    @Override
    public Optional<ICebasServiceClient> getCebasServiceClient() {
        // The Cebas client is offered only when the business layer reports a Cebas manager;
        // otherwise callers get an empty Optional and must skip all Cebas work. The client itself
        // is created fresh on every call.
        if (getBlService().getCebasManager().isPresent()) {
            return Optional.of(new CebasServiceClient());
        }
        return Optional.empty();
    }

    @Override
    public ISubTacticExecutor getSubTacticExecutor() {
        // The India business-layer service is reached through the business layer on each call, so
        // the executor belongs to whatever session that service currently serves.
        return getIndiaBlService().getSubTacticExecutor();
    }
    
    @Override
    public IIbCentralToolAccess getCentralToolAccess() {
        // Central tool access is the source for isUseMbos, fetchVsmData and every update-campaign
        // query in this class.
        return getIndiaBlService().getCentralToolAccess();
    }

    @Override
    public AquaLoggerInterface getAquaLogger() {
        return getAquaLoggerAccess().getAquaLogger();
    }

    @Override
    public IViewManager getViewManager() {
        return getBlService().getViewManager();
    }
    
    @Override
    public IbManager getIbManager() {
        return getBlService().getIbManager();
    }

    @Override
    public IEcuBl getInitialMasterEcu() {
        // Unlike getMasterEcu, this method declares no checked exception when the master is
        // missing.
        return getBlService().getInitialMasterEcu();
    }
    
    @Override
    public IEcuBl getMasterEcu() throws MissingMasterEcuException {
        return getBlService().getMasterEcu();
    }
    
    @Override
    public String getEcuNameLong(String diogenesname) throws EcuUtilityException, ControlFlowException {
        IbEcuToolIF ecuTool = loadIbEcuToolByDiogenesName(diogenesname);
        // Two steps: the ECU tool is resolved by name through the business layer, then India data
        // is created for that tool and its long name is read. Exceptions from the lookup propagate
        // unchanged.
        return getIndiaBlService().createIndiaDataFor(ecuTool).getEcuNameLong();
    }
    
    @Override
    public IbEcuToolIF loadIbEcuToolByDiogenesName(String diogenesname) throws EcuUtilityException, ControlFlowException {
        return getBlService().loadIbEcuToolByDiogenesName(diogenesname);
    }
    
    @Override
    public boolean isSofting() {
        return getBlService().isSofting();
    }
    @Override
    public LogBookProvider getLogBookProvider() {
        return getBlService().getLogBookProvider();
    }

    @Override
    public IbModes getIbModes() {
        // The session is fetched from the business layer on each call, so the modes belong to the
        // session current at call time; addIbMode writes to the same session.
        return getIbSession().getIbModes();
    }

    @Override
    public EcuManager getEcuManager() {        
        // Goes through the IbManager rather than straight to the business layer; setWorkingEcu,
        // getEcusToUpdate and the variant-update setter all use this same manager.
        return getIbManager().getEcuManager();
    }

    @Override
    public IShutdownHookManager getShutdownHookManager() {
        return getBlService().getShutdownHookManager();
    }

    @Override
    public ITextBlockMapper getTextBlockMapper() {
        return getGlobalBlService().getTextBlockMapper();
    }

    @Override
    public ConfigIni getConfigIni() {
        // Read from the data model on every call; nothing is held here.
        return getBlService().getDataModel().getConfigIni();
    }

    @Override
    public Optional<DebugIni> getDebugIni() {
        return getGlobalBlService().getDebugIni();
    }

    @Override
    public EcuExchangeProvider getEcuExchangeProvider() {
        return getBlService().getDataModel().getEcuExchangeProvider();
    }
    
    @Override
    public void setEcuExchangeProvider(EcuExchangeProvider ecuExchangeProvider) {
        // The provider replaces the one in the current data model, so a later
        // getEcuExchangeProvider returns it as long as the business layer hands out the same data
        // model.
        getBlService().getDataModel().setEcuExchangeProvider(ecuExchangeProvider);
    }

    @Override
    public boolean isUseMbos() throws ControlFlowException, DataAccessException {
        // Both checked exceptions pass through unchanged, unlike the update-campaign queries
        // below, which wrap DataAccessException.
        return getCentralToolAccess().isMbosModelSeries();
    }

    @Override
    public IInitialStartupProperties getInitialStartupProperties() {
        // The configuration service returns a holder, and only the properties inside it are
        // returned; getGlobalPredecessorAscendingOrderEcus reads its ordered ECU names from here.
        return getConfigBlService().getInitialStartupProperties().getProperties();
    }

    @Override
    public InitialStartupEcuDataProperties getInitialStartupEcuDataProperties() {
        return getConfigBlService().getInitialStartupEcuDataProperties();
    }

    @Override
    public IIbPingService getPingService() {
        return getBlService().getPingService();
    }

    @Override
    public ConfiguredConstantsService getConfiguredConstantsService() {
        return getGlobalBlService().getConfiguredConstantsService();
    }

    @Override
    public CANMonitoringService getCanMonitoringService() throws EcuBlServiceException {
        return getBlService().getCanMonitoringService();
    }

    @Override
    public IVehicleData getVehicleData() {
        return getBlService().getVehicleData();
    }

    @Override
    public ComponentFactory getComponentFactory() {
        return getGlobalBlService().getComponentFactory();
    }

    @Override
    public IOperationSequenceViewContent createIbActionStepsStatePanel() {
        return getGuiBlService().createIbActionStepsStatePanel();
    }
    
    @Override
    public IOperationSequenceViewContent createIbActionStepProcessPanel() {
        // The current view manager is passed in so the new panel is created against it.
        return getGuiBlService().createIbActionStepProcessPanel(getViewManager());
    }

    @Override
    public IOperationSequenceViewLayout createOperationSequenceLayout(IOperationSequenceViewContent leftContent, IOperationSequenceViewContent rightContent) {
        return getGuiBlService().createOperationSequenceLayout(leftContent, rightContent);
    }

    @Override
    public IHardwarePartnumberManualEntryPresenter getHwPartnumberEntryPresenter(String ecuNameLong) {
        // The builder receives this client so the resulting context can call back into these
        // service methods; the same pattern is used by every presenter factory below.
        HardwarePartnumberManualEntryUiContext uiContext = new HardwarePartnumberManualEntryUiContextBuilder(ecuNameLong, this).build();
        return getGuiBlService().createHwPartnumberEntryPresenter(uiContext);
    }

    @Override
    public IErrorPresenter createErrorPresenter(IbError ibError) throws ControlFlowException {
        // ErrorViewUiContextBuilder.create may throw ControlFlowException, which is why this
        // factory, unlike its siblings, declares it.
        ErrorViewUiContext uiContext = ErrorViewUiContextBuilder.create(ibError, this).build();
        return getGuiBlService().createErrorPresenter(uiContext);
    }

    @Override
    public IExchangedEcuViewPresenter createExchangedEcuPresenter() {
        ExchangedEcuViewUiContext uiContext = new ExchangedEcuViewUiContextBuilder(this).build();
        return getGuiBlService().createExchangedEcuPresenter(uiContext);    
    }

    @Override
    public IExchangedEcuViewPresenter createExchangedEcuRetryPresenter() {
        ExchangedEcuViewUiContext uiContext = new ExchangedEcuRetryViewUiContextBuilder(this).build();
        return getGuiBlService().createExchangedEcuRetryPresenter(uiContext);    
    }
    
    @Override
    public ICopyToUsbPresenter getCopyToUsbPresenter(List<File> filesToCopyToUsb) {
        // The GUI service supplies the file-chooser support first, then the files and this client
        // complete the context.
        CopyToUsbUiContext copyToUsbUiContext = new CopyToUsbUiContextBuilder(getGuiBlService().createCopyToUsbFileChooserSupport(), filesToCopyToUsb, this).build();
        return getGuiBlService().createCopyToUsbPresenter(copyToUsbUiContext);
    }

    @Override
    public ICopyToUsbProgressPresenter getCopyToUsbProgressPresenter() {
        CopyToUsbProgressUiContext copyToUsbProgressUiContext = new CopyToUsbProgressUiContextBuilder(this).build(); 
        return getGuiBlService().createCopyToUsbProgressPresenter(copyToUsbProgressUiContext);
    }

    @Override
    public IProgressPresenter createProgressPresenter() {
        ProgressUiContext progressUiContext = new ProgressUiContextBuilder(this).build();
        return getGuiBlService().createProgressPresenter(progressUiContext);
    }

    @Override
    public IProgressExtendedPresenter createProgressExtendedPresenter() {
        ProgressExtendedUiContext progressExtendedUiContext = new ProgressExtendedUiContextBuilder(this).build();
        return getGuiBlService().createProgressExtendedPresenter(progressExtendedUiContext);
    }
    

    @Override
    public IProgressSearchPresenter createProgressSearchPresenter() {
        // USB drives are queried once, when the presenter is created: availability is true when at
        // least one drive is reported. The flag is not refreshed later.
        boolean usbDrivesAvailable = !new SystemInfoNativeDriveProvider().getUsbDrives().isEmpty();
        ProgressSearchUiContext progressUiContext = new ProgressSearchUiContextBuilder(this, usbDrivesAvailable).build();
        return getGuiBlService().createProgressSearchPresenter(progressUiContext);
    }

    @Override
    public IEcuInitPresenter createEcuInitPresenter() {
        EcuInitPresenterUiContext ecuInitUiContext = new EcuInitPresenterUiContextBuilder(this).build();
        return getGuiBlService().createEcuInitPresenter(ecuInitUiContext);
    }
    
    @Override
    public IFlashErrorPresenter createFlashErrorPresenter(FlashErrorUiContext uiContext) {
        // The caller builds the context itself here, so no builder is involved.
        return getGuiBlService().createFlashErrorPresenter(uiContext);
    }
    
    @Override
    public IndiaAccessGlobal getIndiaAccessGlobal() {
        return getGlobalBlService().getIndiaAccessGlobal();
    }
    @Override
    public String getIbSessionId() {
        return getBlService().getIbSessionId();
    }

    @Override
    public boolean isAuthoringSystem() {
        return getGlobalBlService().isAuthoringSystem();
    }
    @Override
    public Optional<String> getCanLoggerName() throws EcuBlServiceException {
        // Throws if the CAN monitoring service cannot be obtained; otherwise the service's
        // Optional logger name is returned as it is.
        return getCanMonitoringService().getCurrentLoggerName();
    }

    @Override
    public DataModel getDataModel() {
        return getBlService().getDataModel();
    }
    
    @Override
    public IbSession getIbSession() {
        return getBlService().getIbSession();
    }
    
    @Override
    public String getIbSessionTimestamp() {
        return getBlService().getIbSessionTimestamp();
    }
    
    @Override
    public ProcessModel getProcessModel() {
        return getBlService().getProcessModel();
    }

    @Override
    public SupportToolPackageService getSupportToolPackageService() {
        return getGlobalBlService().getSupportToolPackageService();
    }

    @Override
    public IPerformanceLoggingServiceClient getPerformanceLoggingServiceClient() {
        // A new instance is created on every call, as with getUserInformationServiceClient.
        return new PerformanceLoggingServiceClient();
    }

    @Override
    public BackendBusinessLayerService getBackendBlService() {
        return getGlobalBlService().getBackendBlService();
    }
    @Override
    public IUserInformationServiceClient getUserInformationServiceClient() {
        return new UserInformationServiceClient();
    }

    @Override
    public Set<String> getLoadedFlashKeysFromInitialMasterEcu() throws ControlFlowException {
        return getBlService().getLoadedFlashKeysFromInitialMasterEcu();
    }

    @Override
    public List<IEcuBl> getEnabledIbScopeEcus() {
        return getBlService().getEnabledIbScopeEcus();
    }

    @Override
    public String getFinLoadedFromVehicle() {
        return getBlService().getFinLoadedFromVehicle();
    }

    @Override
    public String getReleaseBundleStamp() {
        return getBlService().getReleaseBundleStamp();
    }
    
    @Override
    public UserInformationServiceAccess getUserInformationServiceAccess() {
        return getGlobalBlService().getUserInformationServiceAccess();
    }
    @Override
    public IbBusinessCase getProcessBusinessCase() {
        return getBlService().getProcessBusinessCase();
    }
    @Override
    public boolean isIbModeSupported(IbMode mode) {
        return getBlService().isIbModeSupported(mode);
    }
    
    @Override
    public Optional<String> readActualVSMBackendSkId() throws EcuBlServiceException, ControlFlowException, AsamAccessException {

        // With no Cebas manager present, the method returns empty without touching any ECU.
        Optional<ICebasServiceClient> optCebasServiceClient = getCebasServiceClient();
        if (optCebasServiceClient.isPresent()) {
            ICebasServiceClient cebasServiceClient = optCebasServiceClient.get();
            IEcuBl vsmEcu = cebasServiceClient.getVsmEcu();
            // The VSM ECU is obtained from the Cebas client, and its backend key id is read
            // directly from it. A null result becomes an empty Optional through ofNullable.
            return Optional.ofNullable(cebasServiceClient.getCebasEcuServiceClientFor(vsmEcu).readCurrentBackendSkId());
        }
        return Optional.empty();
    }
    
    @Override
    public Optional<String> readActualVSMCebasETMRootCACertificateSubjectKeyIdentifier() throws EcuBlServiceException, ControlFlowException, AsamAccessException {

        Optional<ICebasServiceClient> optCebasServiceClient = getCebasServiceClient();
        if (optCebasServiceClient.isPresent()) {
            ICebasServiceClient cebasServiceClient = optCebasServiceClient.get();
            IEcuBl vsmEcu = cebasServiceClient.getVsmEcu();
            // Here the ECU client already returns an Optional, so it is passed on without
            // wrapping.
            return cebasServiceClient.getCebasEcuServiceClientFor(vsmEcu).readCurrentRootSubjectKeyIdentifierForEtm();
        }
        return Optional.empty();
    }

    @Override
    @Deprecated
    public IndiaAccessSession getIndiaAccessSession() {
        return getIndiaBlService().getIndiaAccessSession();
    }
    @Override
    public VsmData fetchVsmData() throws DataAccessException,ControlFlowException {
        return getCentralToolAccess().fetchVsmData();
    }
    
    @Override
    public EcuUtilityContext getEcuUtilityContext() {
        return getIbSession().getEcuUtilityContext();
    }
    @Override
    public void addRedocEcuDiogenesName(String diogenesName) {
        // Adds the name to the current session's redoc list; no duplicate check happens here.
        getBlService().getIbSession().addRedocEcuDiogenesName(diogenesName);
    }

    @Override
    public boolean isVehicleETM() {
        // Reaches the Cebas manager through the IbManager rather than the business layer used by
        // getCebasServiceClient; with none present the vehicle counts as non-ETM.
        Optional<ICebas> cebasManager = getIbManager().getCebasManager();
        if (cebasManager.isPresent()) {
            return cebasManager.get().isVehicleETM();
        }
        return false;
    }

    @Override
    public TaskResultProvider getTaskResultProvider() {
        return getBlService().getTaskResultProvider();
    }

    @Override
    public boolean isIbInterrupted() {
        // Reads the interrupt flag from the global interrupt service, whereas isAnyEcuInterrupted
        // asks the action steps manager about the individual ECUs.
        return getGlobalBlService().getInterruptBlService().isInterrupted();
    }
    
    @Override
    public boolean isAnyEcuInterrupted() {
        return getBlService().getIbManager().getIbActionStepsManager().isAnyEcuInterrupted();
    }

    @Override
    public boolean processIbInterruption() throws ControlFlowException {
        // Returns whatever processIbInterruptionIfRequired reports; ControlFlowException
        // propagates to the caller.
        return getIbManager().getInterruptManager().processIbInterruptionIfRequired();
    }

    @Override
    public GlobalStatePanelController getGlobalStatePanelController(String sessionId) {
        return getGlobalBlService().getGlobalStatePanelController(sessionId);
    }

    @Override
    public int getDefaultPauseSecondsForAutomaticFlashErrorRetry() {
        return getBlService().getDefaultPauseSecondsForAutomaticFlashErrorRetry();
    }

    @Override
    public HyperlinkListener getDefaultHyperlinkHandler() {
        return new DefaultHyperlinkHandler();
    }

    @Override
    public IbThreadInfo createIbThreadInfo(IbRunner name) {
        // Only the runner's name is passed on; the runner object itself is not kept.
        return ThreadUtil.createIbThreadInfoWithOptionalSessionId(name.getName());
    }

    @Override
    public IbThreadInfo createIbThreadInfo(IbRunner name, String diogenesName) {
        return ThreadUtil.createIbThreadInfoWithOptionalSessionId(name.getName(), diogenesName);
    }

    @Override
    public boolean isMbos() {
        return getBlService().isMbos();
    }

    @Override
    public boolean isDoRedocAuthored(BackendCommons.ServiceRequestWrapper serviceRequest) {
        return getGlobalBlService().isDoRedocAuthored(serviceRequest);
    }

    @Override
    public Thread createIbThread(Runnable runnable, IbThreadInfo threadInfo) {
        return ThreadUtil.createIbThread(runnable, threadInfo);
    }
    
    @Override
    public IGuiBlService getGuiBlService() {
        // Every presenter and dialog factory in this class depends on this lookup through the
        // global service.
        return getGlobalBlService().getGuiBlService();
    }

    public ISymptomVpPreconditionViewPresenter createSymptomVpPreconditionViewPresenter(String noEcusFound, SymptomVpPreconditionView.HeaderStyle hint, List<String> textSection, IViewManager viewManager) {

        // The context combines this client with the given text for no ECUs found, the header
        // style, the text section and the view manager, and the GUI service then creates the
        // presenter from it.
        SymptomVpPreconditionViewUiContext uiContext = new SymptomVpPreconditionViewUiContextBuilder(this, noEcusFound, hint, textSection, viewManager).build();
        return getGuiBlService().createSymptomVpPreconditionViewPresenter(uiContext);
    }

    public ISymptomVpEcuViewPresenter createSymptomVpEcuViewPresenter(IViewManager viewManager, SussSymptomResult sussSymptomResult, SymptomVpPresenter parentPresenter) {

        // Like the precondition view, the context is built with this client, and the parent
        // presenter is handed through to the new view's context.
        SymptomVpEcuViewUiContext uiContext = new SymptomVpEcuViewUiContextBuilder(this, viewManager, sussSymptomResult, parentPresenter).build();
        return getGuiBlService().createSymptomVpEcuViewPresenter(uiContext);
    }

    @Override
    public ErrorSessionInfo getErrorSessionInfo() {
        return getBlService().getSessionInfo();
    }

    @Override
    public void setWorkingEcu(IEcuBl workingEcu) {
        // Sets the working ECU on the ECU manager of the current IbManager, which later
        // getEcuManager callers share.
        getEcuManager().setWorkingEcu(workingEcu);
    }

    @Override
    public IndiaBusinessLayerService getIndiaBlService() {
        // The India service is obtained through the business layer, not the global service, so it
        // is bound to the current session's business layer.
        return getBlService().getIndiaBlService();
    }

    @Override
    public void addIbMode(IbMode value) {
        getBlService().getIbSession().addMode(value);
    }

    @Override
    public boolean isUpdateAllEcu() throws ControlFlowException {
        try {
            // Outside softing mode the answer is false and the central tool is never contacted. A
            // DataAccessException is rethrown as IllegalStateException with the original as its
            // cause, while ControlFlowException passes through unchanged.
            return isSofting() ? getCentralToolAccess().isUpdateAllEcu() : false;           
        }catch(DataAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public DialogReturnType showOptionDialog(String message, String title, DialogOptionType optionType,
            DialogMessageType messageType, IconDefinition iconDefinition, Object[] options, Object initialValue) {
        // A dialog provider is created for every dialog and bound to the current view manager; the
        // chosen option is returned to the caller.
        return getGuiBlService().createDialogProvider(getViewManager())
                .showOptionDialog(message, title, optionType, messageType, iconDefinition, options, initialValue);
    }

    @Override
    public void showMessageDialog(String message, String title, DialogMessageType messageType) {
        // Same as showOptionDialog, with a fresh provider for each message.
        getGuiBlService()
        .createDialogProvider(getViewManager())
        .showMessageDialog(message, title, messageType);        
    }

    @Override
    public boolean isUpdateSeamless() throws ControlFlowException {
        try {
            // Same shape as isUpdateAllEcu: false when not softing, and DataAccessException is
            // wrapped as unchecked.
            return isSofting() ? getCentralToolAccess().isUpdateSeamless() : false;      
        }catch(DataAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isUpdateCampainEcu() throws ControlFlowException {
        try {
            // Same softing guard and exception wrapping as the two queries above.
            return isSofting() ? getCentralToolAccess().isUpdateCampainEcu() : false;  
        }catch(DataAccessException e) {
            throw new IllegalStateException(e);
        }
    }
    
    @Override
    public List<String> getUpdateCampainSoftwareUpdateEcus() throws ControlFlowException {
        try {
            // When not softing, a new empty mutable list is returned rather than a shared
            // constant, so callers may add to it.
            return isSofting() ? getCentralToolAccess().getUpdateCampainSoftwareUpdateEcus() : Lists.newArrayList();  
        }catch(DataAccessException e) {
            throw new IllegalStateException(e);
        }
    }
    
    @Override
    public List<String> getUpdateCampainScnUpdateEcus() throws ControlFlowException {
        try {
            // Same guard as the software-update list; in softing mode the central tool's list is
            // returned as it is.
            return isSofting() ? getCentralToolAccess().getUpdateCampainScnUpdateEcus() : Lists.newArrayList();  
        }catch(DataAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public List<IEcuBl> getAllIbScopeEnabledEcus() {
        // Used below as the pool from which predecessor ECUs are picked.
        return getEcuManager().getAllIbScopeEnabledEcus();
    }

    @Override    
    public List<IEcuBl> getGlobalPredecessorsAscendingOrderForIbInScopeEcus() {
        List<IEcuBl> allIbScopeEnabledEcus = getAllIbScopeEnabledEcus();
        List<String> globalPredecessorDiogenesNames = getGlobalPredecessorAscendingOrderEcus();
        // The result follows the order of the predecessor names, not the ECU manager's order. For
        // each name, every in-scope enabled ECU whose name matches is emitted; names with no match
        // are dropped, and distinct removes repeats when a name occurs twice. Example: names [A,
        // B, C] with in-scope ECUs named C and A gives [ECU A, ECU C].
        List<IEcuBl> retList = globalPredecessorDiogenesNames.stream()
                .flatMap(diogName -> allIbScopeEnabledEcus.stream()
                        .filter(ecu -> diogName.equals(getCommonEcuServiceClientFor(ecu).getDiogenesName())))
                .distinct()
                .collect(Collectors.toList());
                
        return retList;
    }
    private List<String> getGlobalPredecessorAscendingOrderEcus() {
        // The ordered names come from the initial startup properties, so the order is fixed by
        // configuration rather than by vehicle state.
        return getInitialStartupProperties().getGlobalPredecessorAscendingOrderEcus().toList();
    }

    @Override
    public Optional<IEcuBl> getEcuForDiogenesName(String diogenesName) {
        return getEcuManager().getEcuByDiogName(diogenesName);
    }

    @Override
    public String getFwMbos() {
        Optional<DebugIni> optDebugIni = getDebugIni();
        // A missing debug ini and a debug ini without an MbosDdt entry are treated the same way.
        Optional<String> optMbosDdt = optDebugIni.isPresent() ? optDebugIni.get().getMbosDdt() : Optional.empty();
        // Example: with no debug ini, the result is "fw_mbos"; with an entry present, that entry's
        // value is returned.
        return optMbosDdt.isPresent() ? optMbosDdt.get() : "fw_mbos";
    }
    
    @Override
    public DataStoreAccess getDataStoreAccess() {
        return getDataStoreAccessService().getDataStoreAccess();
    }

    @Override
    public String getRepairOrderNumber() {
        // With several sessions, the number always comes from the initial session's process model,
        // or an empty string if no initial session is found. With one session the current process
        // model is used. The setter below always writes to the current session's process model.
        if (IbSessionHandler.hasMultipleIbSessions()) {
            Optional<IbSession> initialIbSession = IbSessionHandler.getInitialIbSession();

            return initialIbSession.isPresent() ? initialIbSession.get().getProcessModel().getRepairOrderNumber() : "";
        } else {
            return getProcessModel().getRepairOrderNumber();
        }
    }

    @Override
    public void setRepairOrderNumber(String repairOrderNumber) {
        getProcessModel().setRepairOrderNumber(repairOrderNumber);
    }

    @Override
    public ITaskPresenter getTaskPresenter() {
        return getIbSession().getTaskPresenter();
    }

    @Override
    public DiagnosisPlatformApi getDiagnosisPlatformApi() {
        return getGlobalBlService().getDiagnosisPlatformApi();
    }

    @Override
    public boolean isMultibleIbSessionAvailable() {
        // Asks the static session handler directly, independent of the service registry.
        return IbSessionHandler.hasMultipleIbSessions();
    }

    @Override
    public List<IEcuBl> getProcessedEcusAndMasterEcuIfPresentAndEnabled() {
        // A null list from the action steps manager becomes empty, so the code below never
        // dereferences null; the master ECU is appended to this list.
        List<IEcuBl> ecus = Collections.nullToEmpty(getProcessedEcus());
        try {
            IEcuBl masterEcu = getMasterEcu();
            // The master is appended only when not already in the list and its presence state is
            // Normal. Example: processed [X] with master M in Normal state gives [X, M]; if M is
            // already processed the list stays [X].
            if (!ecus.contains(masterEcu) 
                    && getCommonEcuServiceClientFor(masterEcu).getEcuDataCommon().isPresenceStateEqual(EcuPresenceState.Normal)) {
                ecus.add(masterEcu);
            }
        }catch(MissingMasterEcuException e) {} 
        return ecus;
        
    }

    @Override
    public List<String> getPlannedEcus() {
        // Planned entries are returned as names, while the two methods below return ECU objects
        // from the same action steps manager.
        return getBlService().getIbManager().getIbActionStepsManager().getAllPlannedDiogenesNames();
    }

    @Override
    public List<IEcuBl> getProcessedEcus() {
        return getBlService().getIbManager().getIbActionStepsManager().getProcessedEcus();
    }

    @Override
    public List<IEcuBl> getEnabledNotProcessedEcus() {
        return getBlService().getIbManager().getIbActionStepsManager().getEnabledNotProcessedEcus();
    }

    @Override
    public GlobalSystemSettings getGlobalSystemSettings() {
        return getGlobalBlService().getGlobalSystemSettings();
    }

    @Override
    public SystemInfoNativeAccess getSysteminfoNativeAccess() {
        return getGlobalBlService().getSysteminfoNativeAccess();
    }

    @Override
    public SwUpdateMode getSwUpdateMode() {
        return getIbSession().getSwUpdateMode();
    }

    @Override
    public void setCurrentSessionInitialized() {
        // The flag is only ever set to true from this class; nothing here clears it.
        getIbSession().setInitialized(true);
    }

    @Override
    public boolean isUsePingServiceAsDataSource() {
        return getBlService().isUsePingServiceAsDataSource();
    }

    @Override
    public boolean isConfiguredToUsePingServiceAsDataSource() {
        return getBlService().isConfiguredToUsePingServiceAsDataSource();
    }

    @Override
    public List<IEcuBl> getEcusToUpdate() {
        return getEcuManager().getEcusToUpdate();
    }

    @Override
    public List<String> getLastPingedEcus() {
        return getBlService().getLastPingedEcus();
    }

    @Override
    public Optional<List<String>> getUnexpectedResponseEcuDiogenesNames() {
        // Outside Mbos mode the result is an empty Optional, which callers can tell apart from an
        // Optional holding an empty list.
        return isMbos() ? getBlService().getTsManager().getUnexpectedResponseEcus() : Optional.empty();
    }

    @Override
    public void setEcuVariantUpdateUsecase(EcuVariantUpdateUsecase usecase) {
        getEcuManager().setEcuVariantUpdateUsecase(usecase);
    }

    /**
     * This and the lookups below are static and consult the registry on every call, so each
     * service is whatever is registered at that moment; no instance is cached. The AquaLogger
     * access is reached through the global service rather than the registry directly.
     */
    private static AquaLoggerAccess getAquaLoggerAccess() {
        return getGlobalBlService().getAquaLoggerAccess();
    }

    private static ConfigurationBusinessLayerService getConfigBlService() {
        return ServiceRegistry.INSTANCE.getService(ConfigurationBusinessLayerService.class);
    }
    
    private static BusinessLayerService getBlService() {
        // The main per-session lookup that most delegations in this class go through.
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
    }

    private static GlobalBusinessLayerService getGlobalBlService() {
        return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
    }

    private static DataStoreAccessService getDataStoreAccessService() {
        return ServiceRegistry.INSTANCE.getService(DataStoreAccessService.class);
    }

  
}
