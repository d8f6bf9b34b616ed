/*
 * Contract for a redocumentation panel: read or set its checkbox selection, listen for changes,
 * toggle visibility, and get it as a JPanel.
 */
package com.ixtatia.ib.main.onlineoffline.redocumentation;

import java.awt.event.ActionListener;

import javax.swing.JPanel;

public interface IRedocumentationPanel
{
	boolean isReDocumentationSelected();
	void setReDocumentationSelected(boolean selected);
	void addRedocumentationStateListener(ActionListener listener);
	void setVisible(boolean visible);
	JPanel castToPanel();
}
