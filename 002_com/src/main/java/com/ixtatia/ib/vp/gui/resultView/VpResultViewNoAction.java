package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelEvent;

/**
 * Model for delegation the no action to the Presenter.
 *
 */
class VpResultViewNoAction extends ButtonPanelAction {

	private final IUpdateSwCalculationResultPresenter presenter;

	/**
	 * Default Constructor with Binding for the Action on {@link DefaultPanelView} with {@link ButtonPanelElement}
	 *
	 * @param presenter
	 *            An {@link IUpdateSwCalculationResultPresenter} to be triggered by the VpResultView
	 */
	public VpResultViewNoAction(final IUpdateSwCalculationResultPresenter presenter) {
		this.presenter = presenter;
	}
	@Override
	public void buttonPressed(final ButtonPanelEvent buttonEvent) {
		// The No button cancels through the presenter's doCancel; the event itself is not used.
		this.presenter.doCancel();
	}
}
