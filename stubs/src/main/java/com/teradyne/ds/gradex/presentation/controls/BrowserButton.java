/* Stand-in for the diagnosis host runtime (not available here): a button in the host's look. */
package com.teradyne.ds.gradex.presentation.controls;

import javax.swing.JButton;

import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

public class BrowserButton extends JButton {

	private static final long serialVersionUID = 1L;

	public BrowserButton() {
		setFont(SwingDeliveryUI.getButtonFont());
	}
}
