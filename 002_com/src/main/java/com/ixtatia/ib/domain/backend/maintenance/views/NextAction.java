/*
 * Button action that forwards each press to the presenter's doNext. MaintenanceViewPresenter binds
 * one to the view's NEXT button in its constructor.
 */
package com.ixtatia.ib.domain.backend.maintenance.views;

import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelEvent;

public class NextAction extends ButtonPanelAction {

	private final IMaintenanceViewPresenter presenter;
	
	public NextAction(IMaintenanceViewPresenter presenter) {
		this.presenter = presenter;
	}
	
	public void buttonPressed(ButtonPanelEvent buttonEvent) {
		this.presenter.doNext();
	}
	
}
