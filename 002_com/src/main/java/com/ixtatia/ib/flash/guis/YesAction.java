/*
 * Button action that forwards a press of the Yes button to the presenter's doYes.
 */
package com.ixtatia.ib.flash.guis;

import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelEvent;

class YesAction extends ButtonPanelAction {
	private final IPreFlashSaveCodingPresenter presenter;

	YesAction(final IPreFlashSaveCodingPresenter presenter) {
		this.presenter = presenter;
	}

	public void buttonPressed(final ButtonPanelEvent buttonEvent) {
		presenter.doYes();
	}
}
