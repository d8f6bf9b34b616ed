/*
 * A button action that forwards each press to the presenter's saveSupportFile, ignoring the event.
 */
package com.ixtatia.ib.common.gui.components.panels;

import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelEvent;

public final class SupportfileSaveAction extends ButtonPanelAction {

	private final IFallbackPresenter presenter;

	public SupportfileSaveAction(final IFallbackPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void buttonPressed(final ButtonPanelEvent buttonEvent) {
		this.presenter.saveSupportFile();
	}
}
