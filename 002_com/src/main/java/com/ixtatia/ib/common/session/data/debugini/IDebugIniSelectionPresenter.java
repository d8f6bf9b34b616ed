/*
 * Presenter contract for debug ini selection: present, advance, show or hide the view, and return
 * the chosen action.
 */
package com.ixtatia.ib.common.session.data.debugini;

import com.teradyne.ds.gradex.exception.ControlFlowException;

interface IDebugIniSelectionPresenter {
  void present();

  void doNext();

  DebugIniSelectionAction getReaction() throws ControlFlowException;

  void showView();

  void hideView();
}
