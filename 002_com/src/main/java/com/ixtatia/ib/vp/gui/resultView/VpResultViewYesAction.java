package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelEvent;

/**
 * Model for delegation the Yes action to the Presenter
 *
 */
class VpResultViewYesAction extends ButtonPanelAction {

	private final IUpdateSwCalculationResultPresenter presenter;

	/**
	 * Default Constructor with Binding for the Action on {@link DefaultPanelView} with {@link ButtonPanelElement}
	 *
	 * @param presenter
	 *            An {@link IUpdateSwCalculationResultPresenter} to be triggered by the VpResultView
	 */
	public VpResultViewYesAction(final IUpdateSwCalculationResultPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void buttonPressed(final ButtonPanelEvent buttonEvent) {
		// Yes calls doNext, the same presenter method as VpResultViewNextAction, so both buttons
		// trigger the same presenter step.
		this.presenter.doNext();
	}

}
