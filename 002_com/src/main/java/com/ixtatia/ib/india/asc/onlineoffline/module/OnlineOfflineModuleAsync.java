/*
 * Assembles the online/offline dialog: it builds a data model from the given data access, the user
 * information service and the current connection data, then creates the main view controller on
 * that model. It wires a refresh handler and a result handler to the controller. Showing and
 * removing the dialog delegate to the controller, and result listeners are handed on to the result
 * handler, which owns the dialog's outcome.
 */
package com.ixtatia.ib.india.asc.onlineoffline.module;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.common.session.data.UserData;
import com.ixtatia.ib.common.util.LoginStateResolver;
import com.ixtatia.ib.india.asc.onlineoffline.module.views.OnlineOfflineMainViewController;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineEventListener;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineConnectionData;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineData;
import com.ixtatia.ib.main.onlineoffline.modul.IOnlineOfflineModuleAsync;
import com.ixtatia.ib.main.onlineoffline.service.OnlineOfflineConnectionDataService;
import com.ixtatia.ib.main.onlineoffline.service.OnlineOfflineDataAccess;
import com.ixtatia.ib.main.userinformation.UserInformationServiceConvenience;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OnlineOfflineModuleAsync implements IOnlineOfflineModuleAsync {

	private static final IBProtocol logger = IBProtocol.getLogger(OnlineOfflineModuleAsync.class);
	
	private static final int LOGIN_STATE_RETRY_COUNT = 5;
	private static final int DELAY = 1000;
	private final OnlineOfflineMainViewController mainViewController;
	private final OnlineOfflineEventResultHandler onlineOfflineEventResultHandler;

	public OnlineOfflineModuleAsync(IViewManager viewManager, OnlineOfflineDataAccess dataAccess) {

		logger.info("Enter Online-Offline-Module.");

		// The model must exist before the controller, which is created on it and later hands it to
		// the result handler.
		OnlineOfflineDataModel onlineOfflineDataModel = createOnlineOfflineModelByDataAccess(dataAccess);

		onlineOfflineDataModel.setHighlightErrors(true);
		mainViewController = new OnlineOfflineMainViewController(viewManager, onlineOfflineDataModel);

		RefreshConnectionButtonHandler refreshButtonActionHandler = new RefreshConnectionButtonHandler(
				mainViewController, onlineOfflineDataModel);
		mainViewController.addRefreshButtonListener(refreshButtonActionHandler);

		// Created after the controller because its constructor reads the model back from the
		// controller.
		onlineOfflineEventResultHandler = new OnlineOfflineEventResultHandler(viewManager, mainViewController);
		mainViewController.addButtonPanelListener(onlineOfflineEventResultHandler);
	}

	@Override
	public void addOnlineOfflineEventResultListener(OnlineOfflineEventListener l) {
		onlineOfflineEventResultHandler.addEventResultListener(l);
	}

	/**
	 * Fills a new model with the user's online-authentication state, the stored online/offline
	 * data, a fresh connection-data snapshot and the user data, all read once at construction.
	 */
	private OnlineOfflineDataModel createOnlineOfflineModelByDataAccess(OnlineOfflineDataAccess dataAccess) {
		OnlineOfflineDataModel retDataModel = new OnlineOfflineDataModel();
		UserInformationServiceAccess uis = ServiceRegistry.INSTANCE.getService(UserInformationServiceAccess.class);
		UserData userData = new UserInformationServiceConvenience().getUserData(uis);
		retDataModel.setOnlineAuthenticated(isUserOnlineAuthenticated(uis));
		OnlineOfflineData onlineOfflineData = dataAccess.readOnlineOfflineData();
		retDataModel.setOnlineOfflineData(onlineOfflineData);

		OnlineOfflineConnectionData connectionData = new OnlineOfflineConnectionDataService().getConnectionData();
		retDataModel.setConnectionData(connectionData);

		retDataModel.setUserData(userData);
		return retDataModel;
	}

	@Override
	public void present() {
		mainViewController.showView();
	}

	@Override
	public void removePresenter() {
		mainViewController.removeView();
	}

	@Override
	public void registerUserChangeListener() {

	}

	@Override
	public void unregisterUserChangeListener() {

	}

	/**
	 * Re-reads connection data each time the refresh button fires, stores it in the shared model
	 * so the result flow sees the latest value, and then updates the connection panel.
	 */
	private static class RefreshConnectionButtonHandler implements ActionListener {
		private final OnlineOfflineMainViewController mainViewController;
		private final OnlineOfflineDataModel onlineOfflineDataModel;

		public RefreshConnectionButtonHandler(OnlineOfflineMainViewController mainViewController,
				OnlineOfflineDataModel onlineOfflineDataModel) {
			this.mainViewController = mainViewController;
			this.onlineOfflineDataModel = onlineOfflineDataModel;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			OnlineOfflineConnectionData connectionData = new OnlineOfflineConnectionDataService().getConnectionData();
			onlineOfflineDataModel.setConnectionData(connectionData);
			mainViewController.updateConnectionAvailabilityPanel(connectionData);
		}

	}

	/**
	 * Delegates to LoginStateResolver over the same user information service the model was filled
	 * from.
	 */
	private boolean isUserOnlineAuthenticated(UserInformationServiceAccess userInformationService) {
		return new LoginStateResolver(userInformationService).isOnlineAuthenticated();
	}
}
