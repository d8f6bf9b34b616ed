/*
 * Serves as a global entry point to shared services. Most getters look their service up in
 * ServiceRegistry on every call, while the GUI and interrupt business layer services are created
 * lazily once and then kept. It also keeps one GlobalStatePanelController per session id in a map
 * and holds the DebugIni settings chosen when the first session starts. getInterruptBlService and
 * getGlobalStatePanelController both build on getGuiBlService and getTextBlockMapper.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.io.zip.ZipService;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.backend.BackendBusinessLayerService;
import com.ixtatia.ib.common.services.backend.BackendBusinessLayerServiceContext;
import com.ixtatia.ib.common.services.backend.IbBackendService;
import com.ixtatia.ib.common.services.gui.GlobalStatePanelController;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.services.gui.UserInterruptConfirmHandler;
import com.ixtatia.ib.common.services.gui.UserInterruptConfirmHandlerContext;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.session.data.UserData;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation.UserRoleName;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.debugini.DebugIniFileSelector;
import com.ixtatia.ib.common.session.data.debugini.DebugIniFileSelectorContext;
import com.ixtatia.ib.common.session.data.debugini.DebugIniLoader;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.GlobalSystemSettings;
import com.ixtatia.ib.common.support.packageservice.SupportToolPackageService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs_IbInterruption;
import com.ixtatia.ib.india.IndiaAccessGlobal;
import com.ixtatia.ib.india.wrapper.IEcuHelperAccess;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.Complaint;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public class GlobalBusinessLayerService {

    private static final IBProtocol logger = IBProtocol.getLogger(GlobalBusinessLayerService.class);

    /**
     * Null until the first getInterruptBlService call creates it and registers the confirm
     * handler.
     */
    private IInterruptBlService interruptBlService;

    /**
     * Maps session id to its controller; entries are added on first access and removed only by
     * removeGlobalStatePanelController.
     */
    private final Map<String, GlobalStatePanelController> globalStatePanelControllerMap = Maps.newHashMap();

    /**
     * Null means no file was selected, loading gave nothing, or resetDebugIniSettings cleared it.
     */
    private DebugIni debugIniSettings;

    /**
     * Created on the first getGuiBlService call and reused afterwards.
     */
    private IGuiBlService guiBlService;

    /**
     * Acts only when exactly one session is active, so the first session decides the settings; for
     * example, when a second session opens the count is 2, no selection dialog appears and the
     * first session's settings stay in place.
     */
    public void loadDebugIniIfRequired(final IbSession ibSession) throws ControlFlowException {
        if (IbSessionHandler.getNumberOfActiveSessions() == 1) {
            final Optional<String> optSelectedDebugIniFile = selectDebugIniFile(ibSession.getViewManager());
            // Choosing no file clears any earlier settings instead of keeping them.
            if (optSelectedDebugIniFile.isPresent()) {
                final String selectedDebugIniFile = optSelectedDebugIniFile.get();
                // load debugIni from the selected file
                final Optional<DebugIni> optDebugIni = DebugIniLoader.loadDebugIni(selectedDebugIniFile, true);
                // A load that returns an empty Optional also leaves the settings null.
                debugIniSettings = optDebugIni.orElse(null);
            } else {
                debugIniSettings = null;
            }
        }
    }

    /**
     * Empty while nothing is loaded, so callers need no null check.
     */
    public Optional<DebugIni> getDebugIni() {
        return Optional.ofNullable(debugIniSettings);
    }

    void resetDebugIniSettings() {
        debugIniSettings = null;
    }

    public GuiComponentService getGuiComponentAccess() {
        return ServiceRegistry.INSTANCE.getService(GuiComponentService.class);
    }

    public SupportToolPackageService getSupportToolPackageService() {
        return ServiceRegistry.INSTANCE.getService(SupportToolPackageService.class);
    }

    public List<Complaint> getCustomerComplaints() {
        return getIndiaAccessGlobal().getCustomerComplaints();
    }

    public IndiaAccessGlobal getIndiaAccessGlobal() {
        return ServiceRegistry.INSTANCE.getService(IndiaAccessGlobal.class);
    }

    public ComponentFactory getComponentFactory() {
        return getGuiComponentAccess().getComponentFactory();
    }

    public ITextBlockMapper getTextBlockMapper() {
        return ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
    }

    public IInitialStartupPropertiesService getInitialStartupProperties() {
		return ServiceRegistry.INSTANCE.getService(IInitialStartupPropertiesService.class);
	}

    public Optional<IInitialStartupPropertiesService> getOptionalInitialStartupProperties() {
		return ServiceRegistry.INSTANCE.getOptionalService(IInitialStartupPropertiesService.class);
	}

    public AquaLoggerAccess getAquaLoggerAccess() {
        return ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class);
    }

    public ConfiguredConstantsService getConfiguredConstantsService() {
        return ServiceRegistry.INSTANCE.getService(ConfiguredConstantsService.class);
    }

    public IbBackendService getIbBackendService() {
        return ServiceRegistry.INSTANCE.getService(IbBackendService.class);
    }

    public IEcuHelperAccess getEcuHelperAccess() {
        return ServiceRegistry.INSTANCE.getService(IEcuHelperAccess.class);
    }

    /**
     * Not taken from the registry: each call returns a new service with a new context.
     */
    public BackendBusinessLayerService getBackendBlService() {
        return new BackendBusinessLayerService(new BackendBusinessLayerServiceContext());
    }

    public ProcessStatusServiceAccess getProcessStatusServiceAccess() {
        return ServiceRegistry.INSTANCE.getService(ProcessStatusServiceAccess.class);
    }

    /**
     * Delegates to the registered AuthoringWarnings, which must be registered for this call to
     * work.
     */
    public boolean isDoRedocAuthored(final BackendCommons.ServiceRequestWrapper serviceRequest) {
        return ServiceRegistry.INSTANCE.getService(AuthoringWarnings.class).shouldDoRedoc(serviceRequest);
    }

    public ZipService getZipService() {
        return ServiceRegistry.INSTANCE.getService(ZipService.class);
    }

    public GlobalSystemSettings getGlobalSystemSettings() {
        // Returns the singleton directly rather than going through the registry.
        return GlobalSystemSettings.INSTANCE;
    }

    public SystemInfoNativeAccess getSysteminfoNativeAccess() {
        return ServiceRegistry.INSTANCE.getService(SystemInfoNativeAccess.class);
    }

    public DiagnosisPlatformApi getDiagnosisPlatformApi() {
        return ServiceRegistry.INSTANCE.getService(DiagnosisPlatformApi.class);
    }

    /**
     * Returns the reference to the used {@link IGuiBlService}.
     *
     * @return reference to {@link IGuiBlService} object.
     */
    public IGuiBlService getGuiBlService() {
        // Created only on the first call; every later call returns the same instance.
        if (guiBlService == null) {
            guiBlService = new GuiBlService();
        }
        return guiBlService;
    }

    /**
     * Returns the reference to the used {@link IInterruptBlService}.
     *
     * @return reference to {@link IInterruptBlService} object.
     */
    public IInterruptBlService getInterruptBlService() {
        // The listener is added only inside this creation branch, so repeated calls never register
        // the confirm handler twice.
        if (interruptBlService == null) {
            interruptBlService = new InterruptBlService();
            // ensure that listener is added only once.
            final UserInterruptConfirmHandlerContext context = new UserInterruptConfirmHandlerContext(getGuiBlService(),
                    getTextBlockMapper());
            interruptBlService.addVetoableChangeListener(new UserInterruptConfirmHandler(context));
        }
        return interruptBlService;
    }

    /**
     * Returns the {@link GlobalStatePanelController} of the given session, creating it on first access.
     *
     * @param sessionId
     *            id of the IB session
     * @return reference to {@link GlobalStatePanelController} object.
     */
    public GlobalStatePanelController getGlobalStatePanelController(final String sessionId) {
        // A session id that is already present returns the stored controller, so each session
        // keeps one panel until it is removed.
        if (globalStatePanelControllerMap.containsKey(sessionId)) {
            return globalStatePanelControllerMap.get(sessionId);
        } else {
            logger.info("create new GlobalStatePanelController for IB session time stamp: " + sessionId);
            final ITextBlockMapper tbMapper = getTextBlockMapper();
            // On a miss, the panel is created through the GUI service with the current text mapper
            // and component factory.
            final GlobalStatePanelController globalStatePanelController = new GlobalStatePanelController(
                    getGuiBlService().createGlobalStatePanel(tbMapper, getComponentFactory()));

            // add initial ticker messages on startup
            final List<String> textMessageList = createInitialTickerMessages(tbMapper);
            // Ticker messages are set before the controller is stored, so no caller gets a
            // controller without them.
            globalStatePanelController.updateTickerMessagesForDialog(textMessageList);

            // Stores the new controller so later calls with the same id return it.
            globalStatePanelControllerMap.put(sessionId, globalStatePanelController);
            return globalStatePanelController;
        }
    }

    public void removeGlobalStatePanelController(final String sessionId) {
        // An unknown id does nothing; a known one is only dropped from the map, and nothing else
        // is done to the controller.
        if (globalStatePanelControllerMap.containsKey(sessionId)) {
            logger.info("remove GlobalStatePanelController for IB session time stamp: " + sessionId);
            globalStatePanelControllerMap.remove(sessionId);
        }
    }

    /**
     * returns {@link UserInformationServiceAccess}.
     *
     * @return the registered {@link UserInformationServiceAccess}
     */
    public UserInformationServiceAccess getUserInformationServiceAccess() {
        return ServiceRegistry.INSTANCE.getService(UserInformationServiceAccess.class);
    }

    public IUserInformationBlService getUserInformationBlService() {
        // Returns a new instance per call, so no user information state is kept here.
        return new UserInformationBlService();
    }

    /**
     * Counts as an authoring system exactly when the current user holds the VUS_XD_AUTHORTESTER
     * role; each call fetches the user data again.
     */
    public boolean isAuthoringSystem() {
        final IUserInformationBlService uisBlService = getUserInformationBlService();
        final UserData userData = uisBlService.getUserData();
        final boolean isDesignTime = uisBlService.hasUserRole(userData, UserRoleName.VUS_XD_AUTHORTESTER);
        logger.debug(": COBRA.XdAuthorTester/isDesignTime == '" + isDesignTime + "'.");

        return isDesignTime;
    }

    /**
     * creates initial ticker messages on startup.
     *
     * @param tbMapper
     *            {@link ITextBlockMapper}
     * @return list with all startup ticker messages
     */
    private List<String> createInitialTickerMessages(final ITextBlockMapper tbMapper) {
        // Three messages in fixed order: interrupting, step completion, then follow-screen
        // instructions.
        final List<String> textMessageList = Lists.newArrayList();
        textMessageList.add(tbMapper.getText(TBIDs_IbInterruption.INTERRUPTING_PROCESS));
        textMessageList.add(tbMapper.getText(TBIDs_IbInterruption.CURRENT_STEP_IS_COMPLETED));
        textMessageList.add(tbMapper.getText(TBIDs_IbInterruption.FOLLOW_SCREEN_INSTRUCTIONS));

        return textMessageList;
    }

    private Optional<String> selectDebugIniFile(final IViewManager viewManager) throws ControlFlowException {
        // The default name comes from the startup properties, which are fetched with getService,
        // not the optional lookup.
        String defaultDebugIniFileName = getInitialStartupProperties().getProperties().getDebugFilename();
        final DebugIniFileSelectorContext debugIniFileSelectorContext = new DebugIniFileSelectorContext(
                defaultDebugIniFileName, viewManager);
        final DebugIniFileSelector debugIniFileSelector = new DebugIniFileSelector(debugIniFileSelectorContext);
        // The caller treats an empty result as no file selected and clears the debug settings.
        final Optional<String> selectedDebugIniFile = debugIniFileSelector.findAndSelectFile();
        return selectedDebugIniFile;
    }

}
