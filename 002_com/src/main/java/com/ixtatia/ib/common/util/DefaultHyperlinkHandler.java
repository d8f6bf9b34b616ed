/*
 * Listens for hyperlink events and hands an activated link's URL to the desktop browser, logging
 * instead of throwing when that cannot be done.
 */
package com.ixtatia.ib.common.util;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URISyntaxException;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Opens a clicked link of a text pane with the system's browser. Hovering over a link does nothing.
 */
public class DefaultHyperlinkHandler implements HyperlinkListener {

	private static final IBProtocol logger = IBProtocol.getLogger(DefaultHyperlinkHandler.class);

	@Override
	public void hyperlinkUpdate(HyperlinkEvent event) {
		// Entered and exited events stop here, as does any link whose URL is null.
		if (event.getEventType() != HyperlinkEvent.EventType.ACTIVATED || event.getURL() == null) {
			return;
		}
		// Checks desktop support first, since getDesktop throws when it is unsupported, then
		// checks the BROWSE action itself.
		if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			logger.warn("Cannot open link, no browser available: " + event.getURL());
			return;
		}
		try {
			Desktop.getDesktop().browse(event.getURL().toURI());
		} catch (IOException | URISyntaxException e) {
			logger.error("Cannot open link " + event.getURL() + ": " + e.getMessage(), e);
		}
	}
}
