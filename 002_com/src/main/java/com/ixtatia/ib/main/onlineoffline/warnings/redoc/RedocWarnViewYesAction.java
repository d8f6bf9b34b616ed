/*
 * Button action that hands every press of its bound button to the presenter's doYes; the event
 * object is not read.
 */
package com.ixtatia.ib.main.onlineoffline.warnings.redoc;

import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelEvent;

class RedocWarnViewYesAction extends ButtonPanelAction {

	private final IRedocWarnPresenter presenter;

	RedocWarnViewYesAction(IRedocWarnPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void buttonPressed(ButtonPanelEvent buttonPanelEvent) {
		this.presenter.doYes();
	}
}
