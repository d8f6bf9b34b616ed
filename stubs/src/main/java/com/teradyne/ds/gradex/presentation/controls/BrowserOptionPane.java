/* Stand-in for the diagnosis host runtime (not available here): the message dialogs in the host's look. */
package com.teradyne.ds.gradex.presentation.controls;

import java.awt.Component;

import javax.swing.JOptionPane;

public final class BrowserOptionPane {

	private BrowserOptionPane() {
	}

	public static void showMessageDialog(Component parent, String message, String title, int messageType) {
		JOptionPane.showMessageDialog(parent, message, title, messageType);
	}
}
