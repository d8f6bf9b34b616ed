/*
 * Presenter contract with two operations: one that shows the view and waits for a GUI reaction,
 * declared to throw ControlFlowException, and doNext.
 */
package com.ixtatia.ib.vp.gui.flashreason;

import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface IFlashReasonPresenter  {

    /**
     * @throws ControlFlowException
     */
    public abstract void showAndWaitForGuiReaction() throws ControlFlowException;

    public abstract void doNext();
}
