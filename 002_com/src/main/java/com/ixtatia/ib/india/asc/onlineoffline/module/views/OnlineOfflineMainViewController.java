/*
 * Creates the Online/Offline main view during construction and binds each of its sub-panels to a
 * panel controller, feeding each one from the OnlineOfflineDataModel it is given. The text block
 * mapper and the component factory come from the global ServiceRegistry. After construction,
 * callers show or remove the view through the view manager, toggle the button panel, attach
 * listeners, and push fresh connection data. Only the connection availability controller is kept
 * in a field, because it is the only one reached again after setup.
 */
package com.ixtatia.ib.india.asc.onlineoffline.module.views;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewController;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.india.asc.onlineoffline.module.views.businesscase.BusinessCaseHintPanel;
import com.ixtatia.ib.india.asc.onlineoffline.module.views.businesscase.BusinessCaseHintPanelController;
import com.ixtatia.ib.india.asc.onlineoffline.module.views.connection.ConnectionAvailabilityPanel;
import com.ixtatia.ib.india.asc.onlineoffline.module.views.connection.ConnectionAvailabilityPanelController;
import com.ixtatia.ib.india.asc.onlineoffline.module.views.connection.OnlineOfflineParameterPanel;
import com.ixtatia.ib.india.asc.onlineoffline.module.views.connection.OnlineOfflineParameterPanelController;
import com.ixtatia.ib.india.asc.onlineoffline.module.views.main.OnlineOfflineMainHintPanel;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineTBID;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineConnectionData;
import com.ixtatia.ib.main.onlineoffline.redocumentation.RedocumentationPanel;
import com.ixtatia.ib.main.onlineoffline.redocumentation.RedocumentationPanelController;
import com.ixtatia.ib.main.onlineoffline.redocumentation.RedocumentationVedocEduPanel;
import com.ixtatia.ib.main.onlineoffline.redocumentation.RedocumentationVedocEduPanelController;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.base.ButtonPanel;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.ui.views.base.ButtonPanelEventListener;

import java.awt.event.ActionListener;

/**
 * Controller for the main view of the Online/Offline module.
 */
public class OnlineOfflineMainViewController implements IViewController<OnlineOfflineMainView> {

	/**
	 * Used only to push and remove the main view.
	 */
	private final IViewManager viewManager;
	private final OnlineOfflineDataModel onlineOfflineDataModel;

    private OnlineOfflineMainView mainView;
    /**
     * Kept so that refresh listeners and later connection updates can reach the panel after
     * construction.
     */
    private ConnectionAvailabilityPanelController connAvailabilityController;
	/**
	 * Taken from the view during init, which the constructor calls, so it is set before any public
	 * method runs.
	 */
	private ButtonPanel buttonPanel;

	public OnlineOfflineMainViewController(final IViewManager viewManager,
			final OnlineOfflineDataModel onlineOfflineDataModel) {
		this.viewManager = viewManager;
		// Both services are fetched from the ServiceRegistry singleton, so they must be registered
		// before this controller is constructed.
		final ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class)
				.getTextBlockMapper();
		final ComponentFactory componentFactory = ServiceRegistry.INSTANCE
				.getService(GlobalBusinessLayerService.class).getComponentFactory();

		this.onlineOfflineDataModel = onlineOfflineDataModel;

        // All views and panel controllers are built here, so every later method relies on fields
        // assigned during this call.
        this.initOnlineOfflineMainView(componentFactory, textBlockMapper, onlineOfflineDataModel);
	}

	private void initOnlineOfflineMainView(final ComponentFactory componentFactory,
			final ITextBlockMapper textBlockMapper, final OnlineOfflineDataModel onlineOfflineDataModel) {

		mainView = new OnlineOfflineMainView(componentFactory, textBlockMapper);

		OnlineOfflineMainHintPanel hintTextPanel = mainView.getHintTextPanel();
		initMainHintTextPanel(hintTextPanel, textBlockMapper);

		ConnectionAvailabilityPanel connAvailabilityPanel = mainView.getConnectionAvailabilityPanel();
		// Starts with the connection data the model holds now; updateConnectionAvailabilityPanel
		// replaces it later.
		connAvailabilityController = new ConnectionAvailabilityPanelController(connAvailabilityPanel,
                onlineOfflineDataModel.getConnectionData(), textBlockMapper);

		BusinessCaseHintPanel businessCaseHintPanel = mainView.getBusinessCaseHintPanel();
		// The business case is read once, at construction. When the data came from
		// OnlineOfflineTacticAsyncDataAccess.readOnlineOfflineData, it is null.
		new BusinessCaseHintPanelController(businessCaseHintPanel, onlineOfflineDataModel.getOnlineOfflineData()
				.getBusinessCase(), textBlockMapper);

		OnlineOfflineParameterPanel choicePanel = mainView.getOnlineOfflineChoicePanel();
		// Unlike the other panel controllers, the parameter panel controller receives the whole
		// model rather than a single part of it.
		new OnlineOfflineParameterPanelController(choicePanel, onlineOfflineDataModel, textBlockMapper);

		RedocumentationPanel redocumentationPanel = mainView.getRedocumentationPanel();
		// Both redocumentation controllers receive the OnlineOfflineData instance held by the
		// model at construction time.
		new RedocumentationPanelController(redocumentationPanel, onlineOfflineDataModel.getOnlineOfflineData());

        RedocumentationVedocEduPanel redocumentationVedocEduPanel = mainView.getRedocumentationVedocEduPanel();
        new RedocumentationVedocEduPanelController(redocumentationVedocEduPanel, onlineOfflineDataModel.getOnlineOfflineData());

		buttonPanel = mainView.getButtonPanel();
		// Repeats the enable already done in the view's constructor for Back and Next.
		buttonPanel.setButtonEnabled(ButtonPanelElement.BACK, true);
		buttonPanel.setButtonEnabled(ButtonPanelElement.NEXT, true);
	}

	/**
	 * Initializes the main hint text panel with the corresponding text blocks.
	 */
	private void initMainHintTextPanel(final OnlineOfflineMainHintPanel hintTextView, final ITextBlockMapper textBlockMapper) {
		// Fills the four hint slots in fixed order with the text blocks rendered as HTML.
		hintTextView.setText1(textBlockMapper.getTextAsHtml(OnlineOfflineTBID.MAIN_ONLINE_CONNECTION_REQUIRED));
		hintTextView.setText2(textBlockMapper.getTextAsHtml(OnlineOfflineTBID.MAIN_REQUIREMENTS));
		hintTextView.setText3(textBlockMapper.getTextAsHtml(OnlineOfflineTBID.MAIN_XENTRY_FLASH_ACCESS_AUTHORITY));
		hintTextView.setText4(textBlockMapper.getTextAsHtml(OnlineOfflineTBID.MAIN_DEVICE_IS_CONFIGURED_FOR_ONLINE_CONNECTION));
	}

	public void showView() {
		viewManager.pushView(mainView);
	}

    public void removeView() {
        viewManager.removeView(mainView);
    }

    public void showButtonPanel(boolean visible) {
        // Shows or hides the whole button panel; the enabled state of each button is left
        // unchanged.
        buttonPanel.setVisible(visible);
    }

	public void addRefreshButtonListener(ActionListener listener) {
		// Delegates to the kept connection controller, which owns the refresh button.
		connAvailabilityController.addRefreshButtonListener(listener);
	}

    public void updateConnectionAvailabilityPanel(OnlineOfflineConnectionData connectionData) {
        connAvailabilityController.updatePanel(connectionData);
	}

	public void addButtonPanelListener(ButtonPanelEventListener listener) {
		// Listeners go to the view's button panel and receive the Back and Next events.
		buttonPanel.addButtonListener(listener);
	}

	@Override
	public OnlineOfflineMainView getView() {
		return mainView;
	}

	public OnlineOfflineDataModel getModel() {
		return onlineOfflineDataModel;
	}
}
