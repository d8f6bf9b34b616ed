/*
 * Button-panel action for the redoc warning that ignores the event and forwards each press of its
 * button to the presenter's no handling.
 */
package com.ixtatia.ib.main.onlineoffline.warnings.redoc;

import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelAction;
import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelEvent;

class NoAction extends ButtonPanelAction {

	private final IRedocWarnPresenter presenter;

	NoAction(IRedocWarnPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void buttonPressed(ButtonPanelEvent e) {
		presenter.doNo();
	}

}
