/*
 * Wraps an existing JPanel as an IView. The panel itself is the view's component, the panel's
 * component name is the view name, and the show and clean-up hooks do nothing.
 */
package com.ixtatia.ib.vp.copymodulexus.usb;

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
		return panel;
	}

	@Override
	public void viewHasBeenShown() {}

	@Override
	public void cleanUp() {}

	@Override
	public String getViewName() {
		return panel.getName();
	}
}
