/* Stand-in for the diagnosis host runtime (not available here): a text area in the host's look. */
package com.teradyne.ds.gradex.presentation.controls.indiacontrols;

import javax.swing.JTextArea;

import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

public class BrowserTextAreaInDia extends JTextArea {

	private static final long serialVersionUID = 1L;

	public BrowserTextAreaInDia() {
		this("");
	}

	public BrowserTextAreaInDia(String text) {
		super(text);
		setFont(SwingDeliveryUI.getStandardFont());
	}
}
