package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelEvent;

/**
 * Model for delegation the next action to the Presenter.
 *
 */
class VpResultViewNextAction extends ButtonPanelAction {

	private final IUpdateSwCalculationResultPresenter presenter;

	/**
	 * Default Constructor with Binding for the Action on {@link DefaultPanelView} with {@link ButtonPanelElement}
	 *
	 * @param presenter
	 *            An {@link IUpdateSwCalculationResultPresenter} to be triggered by the VpResultView
	 */
	public VpResultViewNextAction(final IUpdateSwCalculationResultPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void buttonPressed(final ButtonPanelEvent buttonEvent) {
		// Any press of the bound button is forwarded to the presenter's doNext; the event itself
		// is not used.
		this.presenter.doNext();
	}
}
