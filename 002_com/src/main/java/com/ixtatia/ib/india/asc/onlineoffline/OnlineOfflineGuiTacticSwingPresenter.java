/*
 * Shows the online/offline view for a tactic and turns the user's choice into the presenter's
 * result. present looks up an IB session by the tactic's URL string. With a session, it uses the
 * session's view manager and feeds the module session data access. It then registers two
 * listeners: one writes the chosen data back to the session, the other writes it to the tactic and
 * completes the presenter. Without a session, it creates its own view manager over this presenter
 * and feeds the module tactic data access, with only the completing adaptor registered. The
 * adaptor turns ONLINE, OFFLINE and UNLOCK into a pass result and every other result into a
 * StepbackException.
 */
package com.ixtatia.ib.india.asc.onlineoffline;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Tactic;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.asc.onlineoffline.module.OnlineOfflineModuleFactory;
import com.ixtatia.ib.india.asc.onlineoffline.module.OnlineOfflineTacticAsyncDataAccess;
import com.ixtatia.ib.india.gui.viewmanager.IIndiaViewManager;
import com.ixtatia.ib.india.gui.viewmanager.IndiaViewManager;
import com.ixtatia.ib.india.gui.viewmanager.PresenterSupportViewManager;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineEvent;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineEventListener;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineData;
import com.ixtatia.ib.main.onlineoffline.modul.IOnlineOfflineModuleAsync;
import com.ixtatia.ib.main.onlineoffline.service.OnlineOfflineDataAccess;
import com.ixtatia.ib.main.onlineoffline.service.OnlineOfflineDataAccessContext;
import com.ixtatia.ib.main.onlineoffline.service.OnlineOfflineDataAccessContextBuilder;
import com.ixtatia.ib.main.onlineoffline.service.OnlineOfflineSessionDataAccess;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.exception.StepbackException;
import com.teradyne.ds.gradex.presentation.PresenterResultEvent;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.gradex.tactic.PassResultType;

import java.util.Optional;

@Tactic
public class OnlineOfflineGuiTacticSwingPresenter extends PresenterSupportViewManager {

	static final IBProtocol logger = IBProtocol.getLogger(OnlineOfflineGuiTacticSwingPresenter.class);

	@Override
	protected void present() {
		OnlineOfflineGuiTactic onlineOfflineTactic = (OnlineOfflineGuiTactic) getModel();
		String sessionUrlString = onlineOfflineTactic.getUrlString();
		// The presence of a session for the tactic's URL decides which of the two wiring modes
		// below is used.
		Optional<IbSession> optIbSession = IbSessionHandler.getOptionalSessionInstanceByUrl(sessionUrlString);
		if (optIbSession.isPresent()) {
			logger.debug("Ib session available. OnlineOffline-View was called from Initial startup.");
			IbSession ibSession = optIbSession.get();
			IIndiaViewManager viewManager = ibSession.getViewManager();
			// A fresh context is built with builder defaults for each presentation; nothing is
			// shared between calls.
			OnlineOfflineDataAccessContext onlineOfflineDataAccessContext = new OnlineOfflineDataAccessContextBuilder()
					.build();
			OnlineOfflineDataAccess sessionDataAccess = new OnlineOfflineSessionDataAccess(
					onlineOfflineDataAccessContext);
			IOnlineOfflineModuleAsync asyncOnlineOfflineModule = OnlineOfflineModuleFactory
					.createOnlineOfflineModuleAsync(viewManager, sessionDataAccess);
			OnlineOfflineProcessResultHandler onlineOfflineResultHandler = new OnlineOfflineProcessResultHandler(
					sessionDataAccess);
			// Registered before the adaptor, so session data and tactic data each get their own
			// writer for the same event.
			asyncOnlineOfflineModule.addOnlineOfflineEventResultListener(onlineOfflineResultHandler);
			OnlineOfflineDataAccess tacticDataAccess = new OnlineOfflineTacticAsyncDataAccess(onlineOfflineTactic);
			PresenterSupportOnlineOfflineResultAdaptor presenterSupportResultAdaptor = new PresenterSupportOnlineOfflineResultAdaptor(
					this, tacticDataAccess);
			asyncOnlineOfflineModule.addOnlineOfflineEventResultListener(presenterSupportResultAdaptor);
			// Called only after both listeners are registered, so no result can arrive before
			// someone listens for it.
			asyncOnlineOfflineModule.present();
		} else {
			logger.debug("No ib session available. OnlineOffline-View was called (ouside ib) from tactic .");
			// The view manager is bound to this presenter because no session view manager exists
			// in this mode.
			IIndiaViewManager viewManager = new IndiaViewManager(this);
			OnlineOfflineDataAccess tacticDataAccess = new OnlineOfflineTacticAsyncDataAccess(onlineOfflineTactic);
			// Here the module reads from the same tactic data access that the adaptor later writes
			// to; no session write-back happens.
			IOnlineOfflineModuleAsync module = OnlineOfflineModuleFactory.createOnlineOfflineModuleAsync(viewManager,
					tacticDataAccess);
			PresenterSupportOnlineOfflineResultAdaptor presenterSupportResultAdaptor = new PresenterSupportOnlineOfflineResultAdaptor(
					this, tacticDataAccess);
			module.addOnlineOfflineEventResultListener(presenterSupportResultAdaptor);
			module.present();
		}
	}

	/**
	 * Copies the data from each result event into session data access, whatever the result value,
	 * including results that lead to a step back.
	 */
	private static class OnlineOfflineProcessResultHandler implements OnlineOfflineEventListener {

		private final OnlineOfflineDataAccess sessionDataAccess;

		public OnlineOfflineProcessResultHandler(OnlineOfflineDataAccess sessionDataAccess) {
			this.sessionDataAccess = sessionDataAccess;
		}

		@Override
		public void processResult(OnlineOfflineEvent evt) {
			OnlineOfflineData onlineOfflineData = evt.getModel().getOnlineOfflineData();
			sessionDataAccess.writeOnlineOfflineData(onlineOfflineData);
		}
	}

	public static class PresenterSupportOnlineOfflineResultAdaptor implements OnlineOfflineEventListener {

		final PresenterSupport presenterSupport;
		final OnlineOfflineDataAccess tacticDataAccess;

		public PresenterSupportOnlineOfflineResultAdaptor(PresenterSupport presenterSupport,
				OnlineOfflineDataAccess tacticDataAccess) {
			this.presenterSupport = presenterSupport;
			this.tacticDataAccess = tacticDataAccess;
		}

		@Override
		public void processResult(OnlineOfflineEvent evt) {
			// Only these three results complete the tactic with data written; every other value,
			// including any added later to the result type, leads to a step back.
			switch (evt.getResult()) {
				case ONLINE:
				case OFFLINE:
				case UNLOCK:
					notifyOkAction(evt);
					break;
				default:
					notifyNotOkAction();
			}
		}

		public void notifyOkAction(final OnlineOfflineEvent evt) {
			// Both the tactic write and the result notification run inside
			// ThreadUtil.ensureOnWorkerThread; the data is written before the result is signalled.
			ThreadUtil.ensureOnWorkerThread(new Runnable() {
				@Override
				public void run() {
					OnlineOfflineData onlineOfflineData = evt.getModel().getOnlineOfflineData();
					tacticDataAccess.writeOnlineOfflineData(onlineOfflineData);
					logger.debug(
							"Online-Offline-Tactic exit -> with result " + String.valueOf(PassResultType.passResultType));
					// The event always carries the shared PassResultType.passResultType value,
					// whichever of the three accepted results occurred.
					presenterSupport.notifyResult(new PresenterResultEvent(presenterSupport, PassResultType.passResultType));
				}
			});
		}

		public void notifyNotOkAction() {
			ThreadUtil.ensureOnWorkerThread(new Runnable() {
				@Override
				public void run() {
					logger.debug(
							"Online-Offline-Tactic exit -> with " + StepbackException.class.getSimpleName());
					// Nothing is written to the tactic on this path; the presenter only receives a
					// StepbackException wrapped in an ExceptionEvent.
					presenterSupport.presenterException(
							new ExceptionEvent(presenterSupport, new StepbackException()));
				}
			});
		}
	}

}
