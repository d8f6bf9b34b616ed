package com.ixtatia.ib.flash.guis;

import com.ixtatia.ib.common.gui.components.ButtonPanelElement;
import com.ixtatia.ib.common.gui.components.ButtonPanelListener;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.util.thread.AbortSupportSettableFuture;
import com.ixtatia.ib.common.util.thread.IAbortSupportSettableFuture;
import com.ixtatia.ib.ui.components.enablement.GuiComponentDisabler;
import com.ixtatia.ib.ui.views.IView;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/*
 * Bauplan für Diogenes GUIs
 */
public abstract class ViewBasis implements IView {

	private final IViewManager viewManager;
	private final PresentationViewListener guiListener;
	private final GuiComponentDisabler buttonDisabler;

	/**
	 * The same disabler is handed to button panels built by subclasses, so disableButtons and
	 * reenableButtons act on those buttons.
	 */
	public GuiComponentDisabler getButtonDisabler() {
		return buttonDisabler;
	}

	/**
	 * future object managing and keeping gui button reaction
	 */
	private final IAbortSupportSettableFuture<ButtonPanelElement> waitForFlashErrorViewGuiReaction;

	
	/**
	 * Gui Screen basic class - constructor
	 * @param viewManager the view manager used to show and remove this view
	 */
	public ViewBasis(IViewManager viewManager) {
		this.viewManager = viewManager;
		// Single future per view. showViewAndWaitForGuiReaction blocks on it, and guiListener,
		// created with this same future, completes it.
		this.waitForFlashErrorViewGuiReaction = new AbortSupportSettableFuture<ButtonPanelElement>(true);
		
		// create the listener at construction time
		this.guiListener = new PresentationViewListener(this.waitForFlashErrorViewGuiReaction, this.viewManager);
		this.buttonDisabler = new GuiComponentDisabler();
	}

	/**
	 * @return the view manager of this view
	 */
	public IViewManager getViewManager() {
		return this.viewManager;
	}

	final class PresentationViewListener implements ButtonPanelListener {
		private final IAbortSupportSettableFuture<ButtonPanelElement> waitForFlashErrorViewGuiReaction;
		private final IViewManager viewManager;
		
		/**
		 * @param waitForFlashErrorViewGuiReaction future receiving the pressed button
		 * @param viewManager the view manager
		 */
		public PresentationViewListener(IAbortSupportSettableFuture<ButtonPanelElement> waitForFlashErrorViewGuiReaction, IViewManager viewManager) {
			this.waitForFlashErrorViewGuiReaction = waitForFlashErrorViewGuiReaction;
			this.viewManager = viewManager;
		}

		@Override
		public void buttonPressed(ButtonPanelElement buttonPressed) {
			// Buttons are disabled before the future is set. No further press can then slip in
			// while the waiting caller resumes.
			disableButtons();
			this.waitForFlashErrorViewGuiReaction.set(buttonPressed);
		}
	}

	/**
	 * disable button
	 */
	protected void disableButtons() {
		buttonDisabler.disableAll();
	}

	/**
	 * reenable button
	 */
	protected void reenableButtons() {
		buttonDisabler.reenableAll();
	}

	/**
	 * @return the listener that delivers the pressed button to the waiting caller
	 */
	public PresentationViewListener getGuiListener() {
		return this.guiListener;
	}

	/**
	 * show flash error view and wait
	 * @return the pressed button
	 * @throws ControlFlowException
	 */
	public ButtonPanelElement showViewAndWaitForGuiReaction() throws ControlFlowException {
		// We use the viewManager in order to have the
		// FlashErrorPresView as a first element if other views are on the view stack
		getViewManager().pushView(this);
		// Blocks the caller until a button result arrives. The countdown delivers its YES through
		// the Swing event thread, so calling this on that thread would never return.
		try {
			return waitForFlashErrorViewGuiReaction.get();
		} finally {
			// The view is removed even when get() throws.
			hideView();
		}
	}

	public void hideView() {
		getViewManager().removeView(this);		
	}
}
