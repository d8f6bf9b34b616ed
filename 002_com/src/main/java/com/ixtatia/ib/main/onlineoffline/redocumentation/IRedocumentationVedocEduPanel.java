/*
 * Contract for the productive VeDoc panel: read or set that checkbox, listen for its changes,
 * toggle visibility, and get it as a JPanel.
 */
package com.ixtatia.ib.main.onlineoffline.redocumentation;

import java.awt.event.ActionListener;

import javax.swing.JPanel;

public interface IRedocumentationVedocEduPanel
{
	boolean isSelectedUseProductiveVedoc();
	void setSelectedUseProductiveVedoc(boolean selected);
	void addUseProductiveVedocStateListener(ActionListener listener);
	void setVisible(boolean visible);
	JPanel castToPanel();
}
