/*
 * Adapts an already built panel to the view interface, returning that same panel on every setup
 * and the panel's component name as the view name.
 */
package com.ixtatia.ib.vp.copymodulerds.usb;

import com.ixtatia.ib.ui.views.IView;

import java.awt.Component;

import javax.swing.JPanel;

@Deprecated
public class PanelView implements IView {

	private final JPanel panel;
	
	PanelView(JPanel panel) {
		this.panel = panel;
	}

	@Override
	public Component setUpPanel() {
		return this.panel;
	}

	@Override
	public void viewHasBeenShown() {
		// nothing to do
	}

	@Override
	public void cleanUp() {
		// nothing to do
	}

	@Override
	public String getViewName() {
		return this.panel.getName();
	}

}
