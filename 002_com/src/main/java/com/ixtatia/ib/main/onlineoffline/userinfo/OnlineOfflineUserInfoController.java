/*
 * Wires the user-info panel to the data model and to the login machinery. One LoginResultHandler
 * is shared by the asynchronous login and the log-in/out action. The controller, the action and an
 * enablement handler all listen for login-state changes, and the controller also listens to the
 * online flag, redrawing the panel whenever either changes.
 */
package com.ixtatia.ib.main.onlineoffline.userinfo;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.india.login.IbLoginAsync;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.ui.components.enablement.ActionEnablementHandler;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class OnlineOfflineUserInfoController implements PropertyChangeListener {

	private final IOnlineOfflineUserInfoPanel userInfoPanel;
	private final OnlineOfflineDataModel dataModel;

	public OnlineOfflineUserInfoController(
			IOnlineOfflineUserInfoPanel userInfoPanel,
			OnlineOfflineDataModel dataModel, IViewManager viewManager) {
		this.userInfoPanel = userInfoPanel;
		this.dataModel = dataModel;

		// This one instance receives login results from IbLoginAsync and is also handed to the
		// action, so both paths update the same model.
		LoginResultHandler loginResultHandler = new LoginResultHandler(
				dataModel, viewManager);
		IbLoginAsync ibLogin = new IbLoginAsync(loginResultHandler);
		ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(
				TextBlockMapperServiceAccess.class).getTextBlockMapper();

		// Deriving the starting behaviour from the current login state makes the button match the
		// state before any change event has fired.
		LogInOutAction.ActionBehavior initialBehavior = LogInOutAction.ActionBehavior
				.fromValue(dataModel.getLoginState());
		LogInOutAction logInOutAction = new LogInOutAction(initialBehavior,
				ibLogin, textBlockMapper, loginResultHandler);
		// The action is bound before the first update, because the panel captures its default
		// button style while binding.
		userInfoPanel.bindAction(logInOutAction);
		ActionEnablementHandler actionEnablementHandler = new ActionEnablementHandler(
				logInOutAction);

		dataModel.addPropertyChangeListener(
				"userLoginState", this);
		dataModel.addPropertyChangeListener(
				"userLoginState",
				logInOutAction);
		dataModel.addPropertyChangeListener(
				"userLoginState",
				actionEnablementHandler);
		dataModel.getOnlineOfflineData().addPropertyChangeListener(
				"online", this);

		// Initial render, since the listeners above fire only on later changes.
		userInfoPanel.update(dataModel);
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// Events for any property other than the two this controller subscribes to are ignored.
		if (event.getPropertyName().equals(
				"userLoginState")
				|| event.getPropertyName().equals(
						"online")) {
			userInfoPanel.update(dataModel);
		}
	}

}
