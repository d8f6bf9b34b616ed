/*
 * Presenter contract: show and await a reaction (may throw ControlFlowException), plus doNext.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.flashreason;

import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface IFlashReasonPresenter {
  void showAndWaitForGuiReaction() throws ControlFlowException;
  void doNext();
}
