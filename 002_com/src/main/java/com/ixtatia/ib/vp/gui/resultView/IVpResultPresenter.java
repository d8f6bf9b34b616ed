/*
 * Contract for the result view's presenter: it presents the view, reports the user's reaction and
 * handles next, cancel, error and support actions.
 */
package com.ixtatia.ib.vp.gui.resultView;

import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface IVpResultPresenter {

	public abstract void present();

	public abstract VpResultGuiReaction getReaction()
			throws ControlFlowException;

	public abstract void doNext();

	public abstract void doCancel();

	public abstract void showErrorDialog();

	public abstract void doSupportView();

}
