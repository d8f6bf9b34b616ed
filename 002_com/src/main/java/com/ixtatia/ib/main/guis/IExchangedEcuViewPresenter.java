/*
 * present shows the view, doNext records continuing, and getReaction returns the result.
 */
package com.ixtatia.ib.main.guis;

import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface IExchangedEcuViewPresenter {

  void doNext();

  void present();

  ExchangeViewGuiReaction getReaction() throws ControlFlowException;

}
