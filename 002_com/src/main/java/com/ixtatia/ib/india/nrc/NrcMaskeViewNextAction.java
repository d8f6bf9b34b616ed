/*
 * Button panel action that forwards a Next press to the presenter's doNext, which notifies the
 * result listener and removes the mask view.
 */
package com.ixtatia.ib.india.nrc;

import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelEvent;

class NrcMaskeViewNextAction extends ButtonPanelAction {

	final private INrcMaskePresenter presenter;
	private static final long serialVersionUID = 1L;

	public NrcMaskeViewNextAction(INrcMaskePresenter presenter) {
		this.presenter = presenter;

	}

	@Override
	public void buttonPressed(ButtonPanelEvent buttonEvent) {
		this.presenter.doNext();
	}

}
