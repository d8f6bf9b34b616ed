/*
 * Presenter contract for the copy-to-USB step: show the view, advance on next, and report the
 * resulting reaction.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui;

import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface ICopyToUsbPresenter {
  void present();

  CopyToUsbGuiReaction getReaction() throws ControlFlowException;

  void doNext();
}
