/*
 * Presenter for the pre-flash coding question. It binds the Yes and No actions to the view, pushes
 * the view in present() and records the pressed button as the reaction. The view is removed when
 * the reaction is fetched, so present() must come before getReaction().
 */
package com.ixtatia.ib.flash.guis;

import com.ixtatia.ib.common.gui.AbortSupportPresenter;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PreFlashSaveCodingPresenter extends AbortSupportPresenter<PreFlashSaveCodingGuiReaction> implements IPreFlashSaveCodingPresenter {

	private final IViewManager viewManager;
	private final IPreFlashSaveCodingView view;

	public PreFlashSaveCodingPresenter(final IViewManager viewManager, final IPreFlashSaveCodingView view) {
		this.viewManager = viewManager;
		this.view = view;
		view.bindNoAction(new NoAction(this));
		view.bindYesAction(new YesAction(this));
	}

	@Override
	public void doYes() {
		guiReaction.set(PreFlashSaveCodingGuiReaction.YES);
	}

	@Override
	public void doNo() {
		guiReaction.set(PreFlashSaveCodingGuiReaction.NO);
	}

	@Override
	public void present() {
		viewManager.pushView(view);
	}

	@Override
	public PreFlashSaveCodingGuiReaction getReaction() throws ControlFlowException {
		try {
			return guiReaction.get();
		} finally {
			// This sits in a finally block, so the view is removed even when get throws
			// ControlFlowException.
			viewManager.removeView(view);
		}
	}
}
