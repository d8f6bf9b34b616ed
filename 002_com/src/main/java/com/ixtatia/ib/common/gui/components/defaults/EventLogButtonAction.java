/*
 * A button-panel action that gets its label and icon at construction. When pressed, it re-enables
 * the panel's buttons and then passes the request to show the event protocol to
 * ThreadUtil.ensureOnWorkerThread.
 */
package com.ixtatia.ib.common.gui.components.defaults;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.IBProtocolManager;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelEvent;

/**
 * Default event log button in the button panel bar.
 */
public final class EventLogButtonAction extends ButtonPanelAction {

	private static final long serialVersionUID = -1418252589234837028L;
	private static final IBProtocol logger = IBProtocol.getLogger(EventLogButtonAction.class);
	
	public EventLogButtonAction() {
		// The text mapper is looked up in the global ServiceRegistry, so that service must be
		// registered before this action is constructed.
		final ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
		putValue(NAME, textBlockMapper.getText(TBIDs.EVENTLOG));
		putValue(SMALL_ICON, IbIcons.getFax());
	}

	@Override
	public void buttonPressed(final ButtonPanelEvent buttonEvent) {
		// Buttons are re-enabled on the calling thread before the protocol display is handed off.
		buttonEvent.getButtonPanel().enableAll();
		ThreadUtil.ensureOnWorkerThread(new Runnable() {

			@Override
			public void run() {
				logger.debug("showEventLog() called");
				final IBProtocolManager pm = IBProtocolManager.getManagerInstance();
				pm.showProtocol();
			}
		});
	}
}
