/* Stand-in for the diagnosis host runtime (not available here): a text field in the host's look. */
package com.teradyne.ds.gradex.presentation.controls.indiacontrols;

import javax.swing.JTextField;

import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

public class BrowserTextFieldInDia extends JTextField {

	private static final long serialVersionUID = 1L;

	public BrowserTextFieldInDia() {
		this("");
	}

	public BrowserTextFieldInDia(String text) {
		super(text);
		setFont(SwingDeliveryUI.getStandardFont());
	}
}
