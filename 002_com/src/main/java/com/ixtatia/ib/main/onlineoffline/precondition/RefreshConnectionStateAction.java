package com.ixtatia.ib.main.onlineoffline.precondition;

import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineConnectionData;
import com.ixtatia.ib.main.onlineoffline.service.OnlineOfflineConnectionDataService;
import com.ixtatia.ib.ui.icon.IbIcons;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action to refresh the {@link OnlineOfflineDataModel#getOnlineOfflineData()} by calling
 * {@link OnlineOfflineConnectionDataService#getConnectionData()} in a separate thread.
 *
 */
public class RefreshConnectionStateAction extends AbstractAction {

	/**
	 * Generated
	 */
	private static final long serialVersionUID = -507138519209497486L;

	private final OnlineOfflineDataModel dataModel;
	private final OnlineOfflineConnectionDataService connectionDataService;

	/**
	 * @param dataModel model containing all general status of the online offline use case.
	 * @param connectionDataService service to get the current {@link OnlineOfflineConnectionData}
	 */
	RefreshConnectionStateAction(final OnlineOfflineDataModel dataModel, final OnlineOfflineConnectionDataService connectionDataService) {
		// Empty text, so the bound button shows only the rescan icon.
		this("", dataModel, connectionDataService);
	}

	/**
	 * @param dataModel model containing all general status of the online offline use case.
	 * @param connectionDataService service to get the current {@link OnlineOfflineConnectionData}
	 * @param text The String to use as a text for this action.
	 */
	public RefreshConnectionStateAction(final String text, final OnlineOfflineDataModel dataModel, final OnlineOfflineConnectionDataService connectionDataService) {
		super(text, IbIcons.getRescan());

		this.dataModel = dataModel;
		this.connectionDataService = connectionDataService;

		// This key must equal the "btnOnOffPreConRefresh" case in
		// OnlineOfflinePreconditionPanel.bindAction, or the refresh button never gets this action.
		putValue(ACTION_COMMAND_KEY, "btnOnOffPreConRefresh");
	}

	@Override
	public void actionPerformed(final ActionEvent event) {
		// The busy flag is set on the calling thread before the worker starts. The label switches
		// to the progress text and enablement is re-evaluated at once.
		dataModel.setConnectionRefreshBusy(true);

		refreshConnectionData();
	}

	private void refreshConnectionData() {
		String threadName = "refreshConnectionData_" + this.getClass().getSimpleName();

		final Runnable target = () -> {
			// This blocking service call runs on the worker thread, keeping the event dispatch
			// thread free.
			OnlineOfflineConnectionData connectionData = connectionDataService.getConnectionData();
			// Both setters change the model the controller listens to, so each can trigger its own
			// panel update.
			dataModel.setConnectionRefreshBusy(false);
			dataModel.setConnectionData(connectionData);
		};

		// Every click starts a new thread. All of them share the same name.
		Thread refreshThread = ThreadUtil.createIbThread(target, threadName);

		refreshThread.start();
	}
}
