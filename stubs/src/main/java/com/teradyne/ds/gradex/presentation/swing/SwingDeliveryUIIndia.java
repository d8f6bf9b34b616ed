/* Stand-in for the diagnosis host runtime (not available here): the sizes of the host's Swing look that its authoring runtime adds. */
package com.teradyne.ds.gradex.presentation.swing;

public class SwingDeliveryUIIndia extends SwingDeliveryUI {

	protected SwingDeliveryUIIndia() {
	}

	public static int getXdStatusBarHeight() {
		return 24;
	}
}
