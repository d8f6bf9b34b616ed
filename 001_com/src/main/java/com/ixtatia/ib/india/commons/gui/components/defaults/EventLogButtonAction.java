/*
 * Defines the event-log button's action. Its label comes from the text-block service and its icon
 * from the shared icon set. Pressing it re-enables the whole panel, then logs a debug message from
 * a worker thread.
 */
package com.ixtatia.ib.india.commons.gui.components.defaults;

import com.ixtatia.flashtactic.common.util.thread.ThreadUtil;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.india.asc.fbs4.textblock.TBIDs;
import com.ixtatia.ib.ui.icon.IbIcons;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This is the command for the event log button.
 */
public final class EventLogButtonAction extends ButtonPanelAction
{

	private static final long serialVersionUID = -1418252589234837028L;
	private static final Logger logger = LogManager.getLogger(EventLogButtonAction.class);

	/**
	 * Default constructor.
	 */
	public EventLogButtonAction()
	{
		// The label is looked up once, at construction, and stored through putValue; later calls
		// never refresh it.
		ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class)
				.getTextBlockMapper();
		putValue(NAME, textBlockMapper.getText(TBIDs.EVENTLOG));
		putValue(SMALL_ICON, IbIcons.getFax());
	}

	@Override
	public void buttonPressed(ButtonPanelEvent buttonEvent)
	{
		// Event log button always enabled!
		buttonEvent.getButtonPanel().enableAll();
		// Enabling runs first, on the calling thread, before the logging task is handed to a
		// worker thread.
		ThreadUtil.ensureOnWorkerThread(new Runnable()
		{
			@Override
			public void run()
			{
				logger.debug("showEventLog() called");
			}
		});
	}

}
