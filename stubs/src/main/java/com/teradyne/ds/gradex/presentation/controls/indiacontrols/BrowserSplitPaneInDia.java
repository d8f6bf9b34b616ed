/* Stand-in for the diagnosis host runtime (not available here): a split pane in the host's look. */
package com.teradyne.ds.gradex.presentation.controls.indiacontrols;

import javax.swing.JSplitPane;

public class BrowserSplitPaneInDia extends JSplitPane {

	private static final long serialVersionUID = 1L;

	public BrowserSplitPaneInDia(int orientation, boolean continuousLayout) {
		super(orientation, continuousLayout);
	}
}
