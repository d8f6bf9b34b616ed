/*
 * Button panel action that forwards a Back press to the presenter's doBack, which notifies the
 * result listener and removes the mask view.
 */
package com.ixtatia.ib.india.nrc;

import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelEvent;

class NrcMaskeViewBackAction extends ButtonPanelAction {

	private static final long serialVersionUID = 1L;

	final private INrcMaskePresenter presenter;

	public NrcMaskeViewBackAction(INrcMaskePresenter presenter) {
		this.presenter = presenter;

	}

	@Override
	public void buttonPressed(ButtonPanelEvent buttonEvent) {
		this.presenter.doBack();
	}

}
