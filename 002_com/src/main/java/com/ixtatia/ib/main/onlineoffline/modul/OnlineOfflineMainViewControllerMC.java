/*
 * Builds the online/offline main screen and connects one controller per sub-panel to a shared
 * OnlineOfflineDataModel. The constructor stores its services and then runs
 * initOnlineOfflineMainView. That method gets the view and each panel from GuiProviderService,
 * places each panel into the view, and hands it, with the model or a part of it, to its
 * controller. configureNextButtonEnablement ties the NEXT button to a list of rule checkers, which
 * re-run when the model or its data beans report one of the listed property names. Callers then
 * use showView and removeView to show or drop the view, and addButtonPanelListener to receive its
 * button events.
 */
package com.ixtatia.ib.main.onlineoffline.modul;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewController;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.services.gui.GuiProviderService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.domain.backend.maintenance.MaintenanceDataService;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.main.onlineoffline.businesscasehint.BusinesscaseHintsResolver;
import com.ixtatia.ib.main.onlineoffline.businesscasehint.IOnlineOfflineBusinessCaseHintPanel;
import com.ixtatia.ib.main.onlineoffline.businesscasehint.OnlineOfflineBusinessCaseHintController;
import com.ixtatia.ib.main.onlineoffline.checks.ConnectionStateRefreshBusyChecker;
import com.ixtatia.ib.main.onlineoffline.checks.MaintenanceRefreshBusyRuleChecker;
import com.ixtatia.ib.main.onlineoffline.checks.OnOffPreconCheckerFactory;
import com.ixtatia.ib.main.onlineoffline.checks.UserOnlineAuthenticatedRuleChecker;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineData;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineMaintenanceData;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineRepairOrderData;
import com.ixtatia.ib.main.onlineoffline.maintenance.IOnlineOfflineMaintenancePanel;
import com.ixtatia.ib.main.onlineoffline.maintenance.OnlineOfflineMaintenanceController;
import com.ixtatia.ib.main.onlineoffline.onoffchoice.IOnlineOfflineParameterPanelMC;
import com.ixtatia.ib.main.onlineoffline.onoffchoice.IOnlineOfflineParameterPanelMbosMC;
import com.ixtatia.ib.main.onlineoffline.onoffchoice.OnOffParameterController;
import com.ixtatia.ib.main.onlineoffline.onoffchoice.OnOffParameterMbosController;
import com.ixtatia.ib.main.onlineoffline.precondition.IOnlineOfflinePreconditionPanel;
import com.ixtatia.ib.main.onlineoffline.precondition.OnOffPreconDef;
import com.ixtatia.ib.main.onlineoffline.precondition.OnlineOfflinePreconditionController;
import com.ixtatia.ib.main.onlineoffline.processsettings.IOnlineOfflineProcessSettingsPanel;
import com.ixtatia.ib.main.onlineoffline.processsettings.OnlineOfflineProcessSettingsController;
import com.ixtatia.ib.main.onlineoffline.processsettings.ProcessSettingsPropertyResolver;
import com.ixtatia.ib.main.onlineoffline.processsettings.ProcessSettingsPropertyResolverContext;
import com.ixtatia.ib.main.onlineoffline.processsettings.ProcessSettingsPropertyResolverContextBuilder;
import com.ixtatia.ib.main.onlineoffline.redocumentation.IRedocumentationPanel;
import com.ixtatia.ib.main.onlineoffline.redocumentation.IRedocumentationVedocEduPanel;
import com.ixtatia.ib.main.onlineoffline.redocumentation.RedocumentationPanelController;
import com.ixtatia.ib.main.onlineoffline.redocumentation.RedocumentationVedocEduPanelController;
import com.ixtatia.ib.main.onlineoffline.repairorder.IOnlineOfflineRepairOrderPanel;
import com.ixtatia.ib.main.onlineoffline.repairorder.OnlineOfflineRepairOrderController;
import com.ixtatia.ib.main.onlineoffline.service.OnlineOfflineConnectionDataService;
import com.ixtatia.ib.main.onlineoffline.specialconfig.IOnlineOfflineSpecialConfigPanel;
import com.ixtatia.ib.main.onlineoffline.specialconfig.OnlineOfflineSpecialConfigController;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.enablement.ComponentEnablementHandler;
import com.ixtatia.ib.ui.components.enablement.IRuleChecker;
import com.ixtatia.ib.ui.views.base.ButtonPanel;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.ui.views.base.ButtonPanelEventListener;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * mainView and buttonPanel are set only inside initOnlineOfflineMainView, which the constructor
 * calls, so every public method can use them once construction has finished.
 */
class OnlineOfflineMainViewControllerMC implements IViewController<IOnlineOfflineMainViewMC>
{

    private final OnlineOfflineDataModel onlineOfflineDataModel;
    /**
     * Created in initOnlineOfflineMainView from GuiProviderService; every sub-panel built there is
     * added into it.
     */
    private IOnlineOfflineMainViewMC mainView;
    /**
     * The button panel of mainView, kept so that button enablement and listener registration need
     * not fetch it again.
     */
    private ButtonPanel buttonPanel;
    private final IViewManager viewManager;
    private final OnlineOfflineConnectionDataService connectionDataService;
	private final MaintenanceDataService maintenanceDataService;
    /**
     * Built once from the same model in the constructor and handed out by getUserChangeHandler, so
     * registering and unregistering callers receive one and the same instance.
     */
    private final UserChangeHandler userChangeHandler;

    public OnlineOfflineMainViewControllerMC(final IViewManager viewManager, final OnlineOfflineDataModel onlineOfflineDataModel,
                                             final OnlineOfflineConnectionDataService connectionDataService,
                                             final MaintenanceDataService maintenanceDataSevice)
    {

        // All fields are assigned before initOnlineOfflineMainView runs, because that method reads
        // viewManager, the model and both data services. Calling it earlier would hand nulls to
        // the sub-controllers.
        this.viewManager = viewManager;
        this.connectionDataService = connectionDataService;
        this.onlineOfflineDataModel = onlineOfflineDataModel;
        this.maintenanceDataService = maintenanceDataSevice;
        userChangeHandler = new UserChangeHandler(onlineOfflineDataModel);
        this.initOnlineOfflineMainView();
    }


    private void initOnlineOfflineMainView()
    {
        // The text mapper and component factory come from the service registry and are used only
        // to build the main view.
        ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
        ComponentFactory componentFactory = ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory();

        mainView = ServiceRegistry.INSTANCE.getService(GuiProviderService.class).createOnlineOfflineMainViewMC(componentFactory, textBlockMapper);
        buttonPanel = mainView.getButtonPanel();
        // BACK is usable at once. NEXT starts disabled and is afterwards driven by the rule
        // checkers set up in configureNextButtonEnablement.
        buttonPanel.setButtonEnabled(ButtonPanelElement.BACK, true);
        buttonPanel.setButtonEnabled(ButtonPanelElement.NEXT, false);

		// The MBOS flag of the data picks the variant of the choice panel, and both variants go
		// into the same grid row of the view. The MBOS controller receives only the data, while
		// the other controller receives the panel as well.
		if(onlineOfflineDataModel.getOnlineOfflineData().isMbos())
        {
            IOnlineOfflineParameterPanelMbosMC choiceView = ServiceRegistry.INSTANCE.getService(GuiProviderService.class)
                    .createOnlineOfflineChoicePanelMbos();
            mainView.setChoicePanel(choiceView);
            new OnOffParameterMbosController(onlineOfflineDataModel.getOnlineOfflineData());
        }
        else
        {
            IOnlineOfflineParameterPanelMC choiceView = ServiceRegistry.INSTANCE.getService(GuiProviderService.class)
                    .createOnlineOfflineChoicePanel();
            mainView.setChoicePanel(choiceView);
            new OnOffParameterController(choiceView, onlineOfflineDataModel.getOnlineOfflineData());
        }

        // Sub-controllers are created and not stored, so this class keeps no reference to any of
        // them.
        IOnlineOfflineRepairOrderPanel repairOrderPanel = ServiceRegistry.INSTANCE.getService(GuiProviderService.class)
                                                          .createOnlineOfflineRepairOrderPanel();
        mainView.setRepairOrderPanel(repairOrderPanel);
        new OnlineOfflineRepairOrderController(repairOrderPanel, onlineOfflineDataModel.getRepairOrderData());

        IOnlineOfflinePreconditionPanel preconditionPanel = ServiceRegistry.INSTANCE.getService(GuiProviderService.class)
                                                            .createOnlineOfflinePreconditionPanel();
        mainView.setPreconditionPanel(preconditionPanel);
        // The precondition and maintenance controllers receive the view manager and a data service
        // in addition to the whole model.
        new OnlineOfflinePreconditionController(viewManager, preconditionPanel, onlineOfflineDataModel, connectionDataService);


        IOnlineOfflineMaintenancePanel maintenancePanel =  ServiceRegistry.INSTANCE.getService(GuiProviderService.class)
                                                       .createOnlineOfflineMaintenancePanel();
        mainView.setMaintenancePanel(maintenancePanel);
        new OnlineOfflineMaintenanceController(viewManager, maintenancePanel, onlineOfflineDataModel, this.maintenanceDataService);


        // Runs before the business-case hint setup below, so the enabler is already listening on
        // the model when setHintsRead(true) is called there.
        this.configureNextButtonEnablement();


        IOnlineOfflineBusinessCaseHintPanel businessCaseHintPanel = ServiceRegistry.INSTANCE.getService(GuiProviderService.class)
                                                                    .createOnlineOfflineBusinessCaseHintPanel();
        mainView.setBusinessCaseHintPanel(businessCaseHintPanel);


        final OnlineOfflineData onlineOfflineData = onlineOfflineDataModel.getOnlineOfflineData();
        // When the business case has no hints, the panel is hidden and the model marks the hints
        // as read without any user input. Otherwise the hint controller takes over the panel.
        boolean hasBusinessCaseHints = BusinesscaseHintsResolver.hasHints(onlineOfflineData.getBusinessCase());
        if (hasBusinessCaseHints)
        {
            new OnlineOfflineBusinessCaseHintController(viewManager, businessCaseHintPanel, onlineOfflineDataModel);
        }
        else
        {
            businessCaseHintPanel.setVisible(false);
            onlineOfflineDataModel.setHintsRead(true);
        }


        IOnlineOfflineProcessSettingsPanel processSettingsPanel = ServiceRegistry.INSTANCE.getService(GuiProviderService.class).createOnlineOfflineProcessSettingsPanel();
        mainView.setProcessSettingsPanel(processSettingsPanel);
        // The resolver context is built without any input from this class; see
        // buildResolverContext.
        ProcessSettingsPropertyResolverContext resolverContext = this.buildResolverContext();
        ProcessSettingsPropertyResolver processSettingsPropertyResolver = new ProcessSettingsPropertyResolver(resolverContext);
        new OnlineOfflineProcessSettingsController(viewManager, processSettingsPanel, onlineOfflineDataModel, processSettingsPropertyResolver);

        IOnlineOfflineSpecialConfigPanel specialConfigPanel = ServiceRegistry.INSTANCE.getService(GuiProviderService.class).createOnlineOfflineSpecialConfigPanel();
        mainView.setSpecialConfigPanel(specialConfigPanel);
        new OnlineOfflineSpecialConfigController(viewManager, specialConfigPanel, onlineOfflineDataModel);


        // Both redocumentation controllers receive only the OnlineOfflineData part of the model,
        // taken once above.
        IRedocumentationPanel redocumentationView = ServiceRegistry.INSTANCE.getService(GuiProviderService.class).createOnlineOfflineRedocumentationPanel();
        mainView.setRedocumentationPanel(redocumentationView);
        new RedocumentationPanelController(redocumentationView, onlineOfflineData);

        IRedocumentationVedocEduPanel redocumentationVedocEduView = ServiceRegistry.INSTANCE.getService(GuiProviderService.class).createOnlineOfflineRedocumentationVedocEduPanel();
        mainView.setRedocumentationVedocEduPanel(redocumentationVedocEduView);
        new RedocumentationVedocEduPanelController(redocumentationVedocEduView, onlineOfflineData);
    }

    /**
     * Binds the enabled state of NEXT to eight rule checkers. The same list is registered under
     * each of eight property names, so a change to any one of them re-runs all eight checkers. For
     * example, a repairOrderNumber change re-runs the login, hints, online config, flash
     * authority, maintenance stop, repair order number and both busy checks together.
     */
    private void configureNextButtonEnablement()
    {
        final OnlineOfflineData onlineOfflineData = onlineOfflineDataModel.getOnlineOfflineData();
        final OnlineOfflineMaintenanceData maintenanceData = onlineOfflineDataModel.getMaintenanceDataModel();
        final OnlineOfflineRepairOrderData repairOrderData = onlineOfflineDataModel.getRepairOrderData();

        // The handler controls the NEXT button taken from this controller's button panel.
        ComponentEnablementHandler compEnabler = new ComponentEnablementHandler(buttonPanel.getButton(ButtonPanelElement.NEXT));
        List<IRuleChecker> ruleCheckers = Lists.newArrayList();
        ruleCheckers.add(new UserOnlineAuthenticatedRuleChecker(onlineOfflineDataModel, false));
        ruleCheckers.add(OnOffPreconCheckerFactory.createChecker(OnOffPreconDef.HINTS_READ, onlineOfflineDataModel));
        ruleCheckers.add(OnOffPreconCheckerFactory.createChecker(OnOffPreconDef.ONLINE_CONFIG, onlineOfflineDataModel));
        ruleCheckers.add(OnOffPreconCheckerFactory.createChecker(OnOffPreconDef.FLASH_ACCESS_AUTHORITY, onlineOfflineDataModel));
        ruleCheckers.add(OnOffPreconCheckerFactory.createChecker(OnOffPreconDef.MAINTENANCE_STOP_MESSAGE, onlineOfflineDataModel));
        ruleCheckers.add(OnOffPreconCheckerFactory.createChecker(OnOffPreconDef.REPAIR_ORDER_NUMBER, onlineOfflineDataModel));
        ruleCheckers.add(ConnectionStateRefreshBusyChecker.create(onlineOfflineDataModel));
        ruleCheckers.add(MaintenanceRefreshBusyRuleChecker.create(onlineOfflineDataModel.getMaintenanceDataModel()));

        // Changes are matched to checkers by these names, so a bean property left out of this list
        // is not registered with any checker.
        compEnabler.addPropertyChecker("userLoginState", ruleCheckers);
        compEnabler.addPropertyChecker("hintsRead", ruleCheckers);
        compEnabler.addPropertyChecker("online", ruleCheckers);
        compEnabler.addPropertyChecker("connectionData", ruleCheckers);
        compEnabler.addPropertyChecker("maintenanceData", ruleCheckers);
        compEnabler.addPropertyChecker("connectionRefreshBusy", ruleCheckers);
        compEnabler.addPropertyChecker("maintenanceRefreshBusy", ruleCheckers);
        compEnabler.addPropertyChecker("repairOrderNumber", ruleCheckers);

        //observe property changes of following bean classes to refresh the next button enable state
        onlineOfflineData.addPropertyChangeListener(compEnabler);
        // The enabler listens on all four beans because the watched properties are spread across
        // the model and its online/offline, maintenance and repair-order data.
        maintenanceData.addPropertyChangeListener(compEnabler);
        repairOrderData.addPropertyChangeListener(compEnabler);
        onlineOfflineDataModel.addPropertyChangeListener(compEnabler);

        // One initial run sets NEXT from the data present now, instead of keeping the disabled
        // state from init until the first property change.
        compEnabler.executeChecker(ruleCheckers);
    }


    public void showView()
    {
        // Hands the view to the view manager with pushView; removeView passes the same instance
        // back to take it off again.
        viewManager.pushView(mainView);
    }
    

    public void removeView()
    {
        viewManager.removeView(mainView);
    }


    /**
     * Listeners are forwarded to the button panel, so they receive the button events of this view.
     */
    public void addButtonPanelListener(ButtonPanelEventListener listener)
    {
        buttonPanel.addButtonListener(listener);
    }


    @Override
    public IOnlineOfflineMainViewMC getView()
    {
        return mainView;
    }


    public OnlineOfflineDataModel getModel()
    {
        return onlineOfflineDataModel;
    }


    private ProcessSettingsPropertyResolverContext buildResolverContext()
    {
        // Creates a fresh builder with no settings on every call; only init calls it, once.
        return new ProcessSettingsPropertyResolverContextBuilder().build();
    }


    public UserChangeHandler getUserChangeHandler()
    {
        return userChangeHandler;
    }

}
