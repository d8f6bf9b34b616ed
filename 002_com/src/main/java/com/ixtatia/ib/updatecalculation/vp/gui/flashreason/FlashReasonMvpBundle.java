/*
 * Holder that keeps a matching model, view and presenter of the flash reason dialog together, so
 * they can be passed around as one value; it only stores and returns the three references.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.flashreason;

public class FlashReasonMvpBundle {

	private final IFlashReasonPresenter presenter;
	private final IFlashReasonView view;
	private final FlashReasonModel model;
	
	public FlashReasonMvpBundle(final FlashReasonModel model, final IFlashReasonView view, final IFlashReasonPresenter presenter) {
		this.presenter = presenter;
		this.view = view;
		this.model = model;
	}

	public IFlashReasonPresenter getPresenter() {
		return presenter;
	}

	public IFlashReasonView getView() {
		return view;
	}

	public FlashReasonModel getModel() {
		return model;
	}
	
		
}
