/*
 * Drives the dialog's confirmation flow: button-panel presses and warn-view reactions both feed a
 * stack of pending warning checks, and each check either shows a warning presenter or moves on.
 * Showing a presenter pauses the flow until that view reports back through
 * onlineOfflineWarnViewEvent. Once the stack is empty the main view is removed and every
 * registered listener receives UNLOCK, ONLINE or OFFLINE. BACK removes the view at any point and
 * fires ABORT. The stack is filled only in the constructor and is consumed by these calls.
 */
package com.ixtatia.ib.india.asc.onlineoffline.module;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.india.asc.onlineoffline.module.views.OnlineOfflineMainViewController;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineEvent;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineEventListener;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineEventResult;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineData;
import com.ixtatia.ib.main.onlineoffline.warnings.IOnlineOfflineWarnViewReactionListener;
import com.ixtatia.ib.main.onlineoffline.warnings.OnlineOfflineWarnViewId;
import com.ixtatia.ib.main.onlineoffline.warnings.WarnViewUserReaction;
import com.ixtatia.ib.main.onlineoffline.warnings.redoc.IRedocumentationVedocEduWarnPresenter;
import com.ixtatia.ib.main.onlineoffline.warnings.redoc.IRedocumentationWarnPresenter;
import com.ixtatia.ib.main.onlineoffline.warnings.redoc.RedocumentationVedocEduWarnViewUiContext;
import com.ixtatia.ib.main.onlineoffline.warnings.redoc.RedocumentationVedocEduWarnViewUiContextBuilder;
import com.ixtatia.ib.main.onlineoffline.warnings.redoc.RedocumentationWarnViewUiContext;
import com.ixtatia.ib.main.onlineoffline.warnings.redoc.RedocumentationWarnViewUiContextBuilder;
import com.ixtatia.ib.ui.views.base.ButtonPanelEvent;
import com.ixtatia.ib.ui.views.base.ButtonPanelEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

class OnlineOfflineEventResultHandler implements ButtonPanelEventListener,
	IOnlineOfflineWarnViewReactionListener {

	private static final IBProtocol Log = IBProtocol.getLogger(OnlineOfflineEventResultHandler.class);

	private final IViewManager viewManager;
	private final OnlineOfflineDataModel mainDataModel;
	private final OnlineOfflineMainViewController mainViewController;
	/**
	 * Pending warning checks; popped one per step, so each check runs at most once per handler
	 * instance.
	 */
	private final Stack<OnlineOfflineWarnViewId> prePostWarnViewStack = new Stack<>();
	private final List<OnlineOfflineEventListener> resultListeners = new ArrayList<>();

	OnlineOfflineEventResultHandler(IViewManager viewManager,
			OnlineOfflineMainViewController mainViewController) {

		this.viewManager = viewManager;
		this.mainViewController = mainViewController;
		this.mainDataModel = this.mainViewController.getModel();
		preparePrePostWarnViewStack();
	}

	private void preparePrePostWarnViewStack() {
		prePostWarnViewStack.clear();
		// REDOC_VEDOC_EDU is pushed first so that REDOC sits on top and is checked first.
		prePostWarnViewStack.push(OnlineOfflineWarnViewId.REDOC_VEDOC_EDU);
		prePostWarnViewStack.push(OnlineOfflineWarnViewId.REDOC);
	}

	@Override
	public void buttonPressed(ButtonPanelEvent buttonEvent) {
		// Elements other than NEXT and BACK are ignored.
		switch (buttonEvent.getElement()) {
		case NEXT:
			processWarnViewStack();
			break;
		case BACK:
			// The view is removed before listeners are told, so they see it already gone.
			mainViewController.removeView();
			fireProcessEvent(OnlineOfflineEventResult.ABORT, mainDataModel);
			break;
		default:
			break;
		}
	}

	/**
	 * Pops the next check, which either shows a warning view or calls back here, so the loop
	 * repeats until a view appears or the stack runs out. For example, with neither warning
	 * needed, NEXT pops REDOC, then REDOC_VEDOC_EDU, then finds the stack empty and fires the
	 * final result.
	 */
	private void processWarnViewStack() {
		if (prePostWarnViewStack.size() > 0) {
			OnlineOfflineWarnViewId currentWarnId = prePostWarnViewStack.pop();
			OnlineOfflineData onlineOfflineData = mainDataModel.getOnlineOfflineData();
			processPrePostOnlineOfflineDataCheck(currentWarnId, onlineOfflineData);
		} else {
			mainViewController.removeView();
			processOnlineOfflineEventResult(mainDataModel);
		}
	}

	private void processPrePostOnlineOfflineDataCheck(OnlineOfflineWarnViewId currentWarnId,
			OnlineOfflineData onlineOfflineData) {
		switch (currentWarnId) {
		case REDOC_VEDOC_EDU:
			handleRedocumentationVedocEduWarnView(onlineOfflineData);
			break;
		case REDOC:
			handleRedocumentationWarnView(onlineOfflineData);
			break;
		default:
			processWarnViewStack();
			break;
		}
	}

	/**
	 * Warns only when redocumentation is both visible and enabled; otherwise it moves straight on
	 * to the next check.
	 */
	private void handleRedocumentationWarnView(OnlineOfflineData onlineOfflineData) {
		boolean redocumentationEnabledDespiteAuthoringSystem = onlineOfflineData.isRedocumentationVisible()
				&& onlineOfflineData.isRedocumentationEnabled();
		if (redocumentationEnabledDespiteAuthoringSystem) {
			Log.warn("Authoring-System detected.");

			// The handler passes itself as the reaction listener, so the presenter's answer comes
			// back through onlineOfflineWarnViewEvent.
			RedocumentationWarnViewUiContext uiContext = new RedocumentationWarnViewUiContextBuilder(viewManager,
					onlineOfflineData, this).build();
			IRedocumentationWarnPresenter redocumentationWarnPresenter = ServiceRegistry.INSTANCE
					.getService(GlobalBusinessLayerService.class).getGuiBlService()
					.createRedocumentationWarnPresenter(uiContext);
			redocumentationWarnPresenter.showView();
		} else {
			processWarnViewStack();
		}
	}

	private void handleRedocumentationVedocEduWarnView(OnlineOfflineData onlineOfflineData) {
		// Warns only when VeDoc-EDU is offered but not in use; in the other two cases it moves on.
		if (onlineOfflineData.isShowVedocEdu()) {
			if (!onlineOfflineData.isUseVedocEdu()) {
				Log.warn("Authoring-System detected and user has VeDoc-EDU role.");
				RedocumentationVedocEduWarnViewUiContext uiContext = new RedocumentationVedocEduWarnViewUiContextBuilder(
						viewManager, onlineOfflineData, this).build();
				IRedocumentationVedocEduWarnPresenter redocumentationVedocEduWarnPresenter = ServiceRegistry.INSTANCE
						.getService(GlobalBusinessLayerService.class).getGuiBlService()
						.createRedocumentationVedocEduWarnPresenter(uiContext);
				redocumentationVedocEduWarnPresenter.showView();
			} else {
				processWarnViewStack();
			}
		} else {
			processWarnViewStack();
		}
	}

	@Override
	public void onlineOfflineWarnViewEvent(OnlineOfflineWarnViewId onlineOfflineWarnViewId,
			WarnViewUserReaction warnViewUserreaction) {
		// The reaction value is not read, so any answer from either view continues with the next
		// check.
		switch (onlineOfflineWarnViewId) {
		case REDOC_VEDOC_EDU:
			processWarnViewStack();
			break;
		case REDOC:
			processWarnViewStack();
			break;
		default:
			processWarnViewStack();
			break;
		}
	}

	/**
	 * A locked state takes precedence over the online flag, so locked and online yields UNLOCK,
	 * and unlocked and offline yields OFFLINE.
	 */
	private void processOnlineOfflineEventResult(OnlineOfflineDataModel mainDataModel) {
		OnlineOfflineData onlineOfflineData = mainDataModel.getOnlineOfflineData();
		boolean shouldUnlock = onlineOfflineData.isLocked();
		boolean isOnline = onlineOfflineData.isOnline();
		if (shouldUnlock) {
			fireProcessEvent(OnlineOfflineEventResult.UNLOCK, mainDataModel);
		} else if (isOnline) {
			fireProcessEvent(OnlineOfflineEventResult.ONLINE, mainDataModel);
		} else {
			fireProcessEvent(OnlineOfflineEventResult.OFFLINE, mainDataModel);
		}
	}

	public void addEventResultListener(OnlineOfflineEventListener listener) {
		// Null listeners are dropped; the same listener added twice is notified twice.
		if (listener != null) {
			resultListeners.add(listener);
		}
	}

	private void fireProcessEvent(OnlineOfflineEventResult result, OnlineOfflineDataModel model) {
		fireProcessEvent(new OnlineOfflineEvent(this, result, model));
	}

	private void fireProcessEvent(OnlineOfflineEvent evt) {
		// Listeners are called in registration order on the calling thread.
		for (OnlineOfflineEventListener listener : resultListeners) {
			listener.processResult(evt);
		}
	}
}
