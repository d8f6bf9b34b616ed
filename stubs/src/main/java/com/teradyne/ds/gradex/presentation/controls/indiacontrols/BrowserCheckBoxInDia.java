/* Stand-in for the diagnosis host runtime (not available here): a check box in the host's look. */
package com.teradyne.ds.gradex.presentation.controls.indiacontrols;

import javax.swing.JCheckBox;

import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

public class BrowserCheckBoxInDia extends JCheckBox {

	private static final long serialVersionUID = 1L;

	public BrowserCheckBoxInDia() {
		setFont(SwingDeliveryUI.getStandardFont());
		setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
	}
}
