package com.ixtatia.ib.main.onlineoffline.precondition.details;

import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelEvent;

/**
 * Action to trigger the back action of the pre-condition detail view
 *
 */
final class DetailViewBackAction extends ButtonPanelAction {

	private final IOnOffPreconditionDetailPresenter presenter;

	public DetailViewBackAction(final IOnOffPreconditionDetailPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void buttonPressed(final ButtonPanelEvent buttonEvent) {
		// Delegates to the presenter, which removes this view from the view manager; the button
		// event itself is not used.
		presenter.doBack();
	}

}
