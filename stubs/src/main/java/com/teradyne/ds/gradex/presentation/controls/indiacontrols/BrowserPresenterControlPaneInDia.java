/* Stand-in for the diagnosis host runtime (not available here): a presenter's control pane in the host's look, whose OK button can be hidden. */
package com.teradyne.ds.gradex.presentation.controls.indiacontrols;

import com.teradyne.ds.gradex.presentation.SwingPresenter;
import com.teradyne.ds.gradex.presentation.controls.BrowserPresenterControlPane;

public class BrowserPresenterControlPaneInDia extends BrowserPresenterControlPane {

	private static final long serialVersionUID = 1L;

	public BrowserPresenterControlPaneInDia(SwingPresenter presenter) {
		super(presenter);
	}

	/** 0 hides the OK button, any other value shows it. */
	public void setOkVisible(int visible) {
		okButton.setVisible(visible != 0);
	}
}
