/*
 * Reacts to the outcome of a login attempt by refreshing the shared online/offline data model with
 * user data, login state and connection data read fresh from the user information service. Every
 * listener callback ends in updateDataModel, and an exception first shows an error view with
 * internal details hidden. When the outcome is unknown, a separate thread waits up to three
 * seconds for a user-info-changed notification, treating its arrival as a login and its absence as
 * a cancellation. After that wait the future shared between the notification callback and the
 * waiting thread is replaced, and the handler unregisters itself from the service.
 */
package com.ixtatia.ib.main.onlineoffline.userinfo;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbXmlBasedErrorCodes;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContext;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContextBuilder;
import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.errorhandling.util.errormessagemapper.IUserActionOnErrorListener;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.common.session.data.UserData;
import com.ixtatia.ib.common.util.ILoginStateResolver;
import com.ixtatia.ib.common.util.LoginState;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.login.IIbLoginListener;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineConnectionData;
import com.ixtatia.ib.main.onlineoffline.service.OnlineOfflineConnectionDataService;
import com.ixtatia.ib.main.userinformation.UserInformationServiceConvenience;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationEvent;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

class LoginResultHandler implements IIbLoginListener {

	private static final IBProtocol logger = IBProtocol
			.getLogger(LoginResultHandler.class);

	private final OnlineOfflineDataModel dataModel;
	private final IViewManager viewManager;

	/**
	 * Completed by onUserInfoChangingEvent and awaited by the thread started in
	 * loginFinishedStateUnknown; it is the only link between those two threads.
	 */
	private SettableFuture<Boolean> uisReactionReceived = SettableFuture
			.create();
	/**
	 * Upper bound in milliseconds for the unknown-state wait; once it passes without a
	 * notification, the login is treated as cancelled.
	 */
	private static final int UIS_TIMEOUT_MS = 3000;

	LoginResultHandler(OnlineOfflineDataModel dataModel,
			IViewManager viewManager) {
		this.dataModel = dataModel;
		this.viewManager = viewManager;
		uisReactionReceived = SettableFuture.create();
	}

	@Override
	public void offline() {
		logger.debug("Login result \"offline\"");
		updateDataModel();
	}

	@Override
	public void loginCancelled() {
		logger.debug("Login result \"cancelled\"");
		updateDataModel();
	}

	@Override
	public void loggedIn() {
		logger.debug("Login result \"Logged in\"");
		updateDataModel();
	}

	@Override
	public void handleException(Exception e) {
		logger.debug("Login result \"Exception\": " + e.getMessage());
		// The error view comes first, and the model is still refreshed afterwards so the panel
		// shows whatever state the service now reports after the failure.
		loginErrorShowErrorView(e);
		updateDataModel();
	}

	private void loginErrorShowErrorView(Exception e) {

		logger.error("Login failed: " + e.getMessage());

		// The exception text goes only to the log; with internal details switched off, the user
		// sees just the message defined for this error code.
		IbError error = IbErrorBuilder.withDefinition(
				IbXmlBasedErrorCodes.XD_003).build();

		error.getErrorPresentationDefinition().setShowInternalErrorDetails(
				false);

		ErrorViewUiContext uiContext = ErrorViewUiContextBuilder.create(
				viewManager, error).build();
		IErrorPresenter errorPresenter = ServiceRegistry.INSTANCE.getService(
				GlobalBusinessLayerService.class).getGuiBlService()
				.createErrorPresenter(uiContext);
		errorPresenter.showError(loginErrorResultListener(), false, true);
	}

	/**
	 * The user's choice in the error view leads to no further step here.
	 */
	private IUserActionOnErrorListener loginErrorResultListener() {
		return new IUserActionOnErrorListener() {
			@Override
			public void selectedAction(WorkflowBehavior selected) {
			}
		};
	}

	@Override
	public void loggedOut() {
		logger.debug("Login result \"Logged out\"");
		updateDataModel();
	}

	/**
	 * Each call asks the service afresh instead of caching, so any callback, including the
	 * cancelled and offline ones, leaves the model matching the service's current view.
	 */
	private void updateDataModel() {
		logger.debug("Update data model with new user information");
		UserInformationServiceAccess uis = ServiceRegistry.INSTANCE
				.getService(UserInformationServiceAccess.class);
		UserData userData = new UserInformationServiceConvenience()
				.getUserData(uis);
		boolean mfaRequired = new UserInformationServiceConvenience()
				.isUserMfaRequired(uis);
		// The MFA flag is passed into the resolver, so the resulting state carries both a common
		// part and an MFA part, and both are logged below.
		LoginState loginState = ILoginStateResolver.Factory
				.createLoginStateResolver(uis, mfaRequired).getLoginState();

		logger.debug("XD login state: "
				+ loginState.getCommonLoginState().name());
		logger.debug("MFA login state: "
				+ loginState.getMfaLoginState().name());
		dataModel.setUserData(userData);
		dataModel.setLoginState(loginState);
		// Connection data is read last, after user data and login state are already set on the
		// model.
		OnlineOfflineConnectionData connectionData = new OnlineOfflineConnectionDataService()
				.getConnectionData();
		dataModel.setConnectionData(connectionData);
	}

	public void onUserInfoChangingEvent(UserInformationEvent userInformationEvent) {
		logger.debug("UserInformationService user info changed notification received. User: "
				+ userInformationEvent.getUserId());
		// On a future that is already completed, set returns false and changes nothing, so
		// repeated events before the future is replaced have no further effect.
		uisReactionReceived.set(true);
	}

	@Override
	public void loginFinishedStateUnknown() {
		String threadName = getClass().getSimpleName();
		// The wait runs on its own thread, so this callback returns at once rather than blocking
		// for up to UIS_TIMEOUT_MS.
		ThreadUtil.createIbThread(createLoginFinishedRunnable(), threadName)
				.start();
	}

	private Runnable createLoginFinishedRunnable() {
		return () -> {
			try {
				logger.debug("Start waiting for UserInformationService user info changed notification");
				// Blocks until the notification arrives or 3000 ms pass. For example, a
				// notification after 1200 ms leads to loggedIn, while none within 3000 ms throws
				// TimeoutException and leads to loginCancelled.
				uisReactionReceived.get(UIS_TIMEOUT_MS,
						TimeUnit.MILLISECONDS);
				logger.debug("End waiting for UserInformationService user info changed notification. It is assumed that a user has been successfully logged in");
				loggedIn();
			} catch (InterruptedException | ExecutionException
					| TimeoutException e) {
				logger.debug("No user info changed notification received. It is assumed that the user has canceled logged in");
				// Interruption and execution failure are handled like a timeout and also count as
				// a cancelled login.
				loginCancelled();
			} finally {
				// A fresh future is needed for the next unknown-state login to wait for a new
				// notification; reusing the completed one would make get return at once.
				uisReactionReceived = SettableFuture.create();
				logger.debug("Unregister LoginResultHandler as listener from UIS");
				// Inside finally, so the handler is unregistered from the service whichever way
				// the wait ended.
				ServiceRegistry.INSTANCE.getService(UserInformationServiceAccess.class).unregisterListener(this);
			}
		};
	}

}
