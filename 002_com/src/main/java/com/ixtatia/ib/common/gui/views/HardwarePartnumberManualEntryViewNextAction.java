/*
 * Button action that forwards every press to the presenter's doNext. The ButtonPanelEvent is
 * ignored, so the same handling runs whichever button the action is bound to.
 */
package com.ixtatia.ib.common.gui.views;

import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelAction;
import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelEvent;

class HardwarePartnumberManualEntryViewNextAction extends ButtonPanelAction {

	private final IHardwarePartnumberManualEntryPresenter presenter;

	HardwarePartnumberManualEntryViewNextAction(IHardwarePartnumberManualEntryPresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void buttonPressed(ButtonPanelEvent buttonEvent) {
		presenter.doNext();
	}
}
