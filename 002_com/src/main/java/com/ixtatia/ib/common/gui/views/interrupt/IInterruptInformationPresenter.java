package com.ixtatia.ib.common.gui.views.interrupt;

import com.ixtatia.ib.ui.views.interrupt.InterruptInformationGuiReaction;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Contract for the interrupt information screen: show it, handle the next button, and wait for the
 * user's reaction.
 */
public interface IInterruptInformationPresenter {

	/**
	 * Waits for and supplies the GUI reaction
	 * 
	 * @throws ControlFlowException
	 */
	InterruptInformationGuiReaction waitForGuiReaction() throws ControlFlowException;

	/**
	 * Shows the view
	 */
	void present();

	/**
	 * Handles the next button being pressed.
	 */
	public void doNext();
}
