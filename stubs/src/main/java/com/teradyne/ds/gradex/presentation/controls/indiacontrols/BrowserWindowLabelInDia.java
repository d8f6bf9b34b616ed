/* Stand-in for the diagnosis host runtime (not available here): the heading label of a window in the host's look. */
package com.teradyne.ds.gradex.presentation.controls.indiacontrols;

import java.awt.Font;

public class BrowserWindowLabelInDia extends BrowserLabelInDia {

	private static final long serialVersionUID = 1L;

	public BrowserWindowLabelInDia() {
		setFont(getFont().deriveFont(Font.BOLD));
	}
}
