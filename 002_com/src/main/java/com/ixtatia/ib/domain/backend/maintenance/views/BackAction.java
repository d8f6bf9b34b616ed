/*
 * Holds the presenter given at construction. buttonPressed ignores the event's contents, so every
 * press takes the same path whatever data the event carries.
 */
package com.ixtatia.ib.domain.backend.maintenance.views;

import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelEvent;

/**
 * Forwards Back presses to the presenter's doBack and keeps no state of its own.
 */
public class BackAction extends ButtonPanelAction {

	private final IMaintenanceViewPresenter presenter;
	
	public BackAction(IMaintenanceViewPresenter presenter) {
		this.presenter = presenter;
	}
	
	public void buttonPressed(ButtonPanelEvent buttonEvent) {
		this.presenter.doBack();
	}
	
}
