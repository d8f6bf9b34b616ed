/*
 * Shows a read-only editor pane that loads a page from a URL and opens activated hyperlinks inside
 * the same pane. Load failures, whether from update or from a clicked link, are written to the log
 * and not thrown.
 */
package com.ixtatia.ib.india.nrc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.IOException;
import java.net.URL;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class NrcMaskeCodeListContenPanel extends JPanel {

	private static final IBProtocol logger = IBProtocol.getLogger(NrcMaskeCodeListContenPanel.class);
	/**
	 * serial VersionID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Loads each activated link's target into the pane this listener was created for; entered and
	 * exited events are ignored.
	 */
	private static class AnchorHyperlinkListener implements HyperlinkListener {

		private final JEditorPane editorPane;

		public AnchorHyperlinkListener(JEditorPane editorPane) {
			this.editorPane = editorPane;
		}

		@Override
		public void hyperlinkUpdate(HyperlinkEvent e) {
			if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
				try {
					this.editorPane.setPage(e.getURL());
				} catch (IOException ioe) {
					logger.error("Error loading url from link: " + e, ioe);
				}
			}
		}

	}

	private final ComponentFactory componentFactory;
	private JEditorPane codeListPane;

	NrcMaskeCodeListContenPanel(ComponentFactory componentFactory) {
		this.componentFactory = componentFactory;
		createContent();
	}

	private void createContent() {
		this.setLayout(new GridBagLayout());

		codeListPane = componentFactory.createEditorPane();
		// Swing's HTML editor kit fires hyperlink events only while the pane is not editable, so
		// this line is what lets the listener below receive clicks.
		codeListPane.setEditable(false);
		codeListPane.addHyperlinkListener(new AnchorHyperlinkListener(codeListPane));
		addContentPanel(0, codeListPane);
	}

	private void addContentPanel(int nextRow, JComponent componentToAdd) {
		if (componentToAdd != null) {
			// Fill BOTH lets the pane grow in both directions within its cell, though weighty 0
			// gives the row no extra vertical space.
			this.add(componentToAdd, new ExtGridBagConstraints(0, nextRow).setWeight(1, 0).setInsets(new Insets(0, 0, 0, 0))
					.setAnchor(GridBagConstraints.LINE_START).setFill(GridBagConstraints.BOTH));
		}
	}

	void update(URL url) {
		try {
			// Failures are logged with their message and not rethrown, so callers get no signal
			// that loading failed.
			codeListPane.setPage(url);
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
		}
	}

}
