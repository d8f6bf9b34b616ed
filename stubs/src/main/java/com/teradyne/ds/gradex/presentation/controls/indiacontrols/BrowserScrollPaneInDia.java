/* Stand-in for the diagnosis host runtime (not available here): a scroll pane in the host's look. */
package com.teradyne.ds.gradex.presentation.controls.indiacontrols;

import java.awt.Component;

import javax.swing.JScrollPane;

public class BrowserScrollPaneInDia extends JScrollPane {

	private static final long serialVersionUID = 1L;

	public BrowserScrollPaneInDia() {
		super();
	}

	public BrowserScrollPaneInDia(Component view) {
		super(view);
	}
}
