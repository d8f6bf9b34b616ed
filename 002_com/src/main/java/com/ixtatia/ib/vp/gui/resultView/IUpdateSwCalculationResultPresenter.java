package com.ixtatia.ib.vp.gui.resultView;

import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Presenter for the VP result tool.
 * 
 */
public interface IUpdateSwCalculationResultPresenter {

    /**
     * Presents the right side of the VP result tool.
     */
    void present();

    /**
     * Returns the last reaction to any user action.
     * 
     * @return The worker answer of a VP result GUI reaction.
     * @throws ControlFlowException In case the flow control is disrupted.
     */
    UpdateSwCalculationResultGuiReaction getReaction() throws ControlFlowException;

    /**
     * Function that handles "Cancel" button
     */
    public void doCancel();

    /**
     * Function that handles "Next" button
     */
    public void doNext();

    /**
     * When a critical error occurred, shows an error dialog, closes the VP worker
     * and ends this presentation with an error state.
     */
    void showErrorDialog();

}
