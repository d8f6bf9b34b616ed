/*
 * Forwards every button press to the presenter's doNext, so the presenter decides what the button
 * does.
 */
package com.ixtatia.ib.common.gui.views.hwpartnumber;

import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelEvent;

/**
 * Button press actions
 */
class HardwarePartnumberManualEntryViewNextAction extends ButtonPanelAction {
	private final IHardwarePartnumberManualEntryPresenter presenter;

	HardwarePartnumberManualEntryViewNextAction(IHardwarePartnumberManualEntryPresenter presenter) {
		this.presenter = presenter;
	}

	public void buttonPressed(ButtonPanelEvent buttonEvent) {
		presenter.doNext();
	}
}
