/* Stand-in for the diagnosis host runtime (not available here): a progress bar in the host's look. */
package com.teradyne.ds.gradex.presentation.controls.indiacontrols;

import javax.swing.JProgressBar;

public class BrowserProgressBarInDia extends JProgressBar {

	private static final long serialVersionUID = 1L;

	public BrowserProgressBarInDia() {
		super();
	}

	public BrowserProgressBarInDia(int minimum, int maximum) {
		super(minimum, maximum);
	}
}
