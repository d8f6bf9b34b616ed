/*
 * Operations a result-view presenter offers: show the view, show an error, handle next and cancel,
 * and give the resulting reaction.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface IUpdateSwCalculationResultPresenter {

    void present();

    void showErrorDialog();

    void doNext();

    void doCancel();

    UpdateSwCalculationResultGuiReaction getReaction() throws ControlFlowException;

}
