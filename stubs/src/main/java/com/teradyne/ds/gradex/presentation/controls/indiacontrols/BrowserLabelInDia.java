/* Stand-in for the diagnosis host runtime (not available here): a label in the host's look. */
package com.teradyne.ds.gradex.presentation.controls.indiacontrols;

import javax.swing.JLabel;

import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

public class BrowserLabelInDia extends JLabel {

	private static final long serialVersionUID = 1L;

	public BrowserLabelInDia() {
		this("");
	}

	public BrowserLabelInDia(String text) {
		super(text);
		init();
	}

	/** Gives the label the host's font and colours. */
	protected void init() {
		setFont(SwingDeliveryUI.getStandardFont());
		setForeground(SwingDeliveryUI.getDefaultTextForeground());
	}
}
