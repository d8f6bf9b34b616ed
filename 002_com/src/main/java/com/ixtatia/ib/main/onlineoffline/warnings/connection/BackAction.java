/*
 * Button-panel action for the connection-availability warning that ignores the event and forwards
 * each press of its button to the presenter's back handling.
 */
package com.ixtatia.ib.main.onlineoffline.warnings.connection;

import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelAction;
import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelEvent;

class BackAction extends ButtonPanelAction {
	private final IConnectionAvailabilityWarnPresenter presenter;

	BackAction(IConnectionAvailabilityWarnPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void buttonPressed(ButtonPanelEvent e) {
		presenter.doBack();
	}
}
