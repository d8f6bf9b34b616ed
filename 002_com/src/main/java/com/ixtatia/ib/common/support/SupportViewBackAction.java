/*
 * Back-button handling for the support view: it removes the view that is active at press time and
 * then brings the dialog parent window back on top.
 */
package com.ixtatia.ib.common.support;

import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelAction;
import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelEvent;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;

import java.awt.Window;

import javax.swing.JDialog;

/**
 * Action for the <code>Back</code> button of the <code>SupportView</code>.
 */
final class SupportViewBackAction extends ButtonPanelAction {

	private static final long serialVersionUID = 1L;

	private final IViewManager viewManager;

	/**
	 * Constructor.
	 * @param viewManager the view manager, must not be <code>null</code>
	 */
	SupportViewBackAction(IViewManager viewManager) {
		this.viewManager = viewManager;
	}

	@Override
	public void buttonPressed(ButtonPanelEvent buttonEvent) {
		viewManager.removeView(viewManager.getActiveView());

		if (viewManager.getParentComponentForDialogs() instanceof JDialog) {
			Window w = (Window) viewManager.getParentComponentForDialogs();
			if (w == null) {
			    return;
			}
			// Clearing the flag before setting it means setAlwaysOnTop sees a change each time, so
			// the dialog parent is raised again even if it was already always on top.
			w.setAlwaysOnTop(false);
			w.setAlwaysOnTop(true);
		}

	}

}
