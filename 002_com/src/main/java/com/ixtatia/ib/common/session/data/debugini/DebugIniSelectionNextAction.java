/*
 * Connects the Next button to the presenter: each press calls doNext, which records NEXT and
 * closes the view.
 */
package com.ixtatia.ib.common.session.data.debugini;

import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelEvent;

class DebugIniSelectionNextAction extends ButtonPanelAction {
	private static final long serialVersionUID = 8389700537345173924L;

	private final IDebugIniSelectionPresenter presenter;

	DebugIniSelectionNextAction(IDebugIniSelectionPresenter presenter) {
		this.presenter = presenter;
	}

	public void buttonPressed(ButtonPanelEvent buttonEvent) {
		presenter.doNext();
	}
}
