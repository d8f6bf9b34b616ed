/*
 * Gives access to an implementing panel as a Swing JPanel.
 */
package com.ixtatia.ib.main.onlineoffline.onoffchoice;

import javax.swing.JPanel;

public interface IOnlineOfflineParameterPanel {
	JPanel castToPanel();
}
