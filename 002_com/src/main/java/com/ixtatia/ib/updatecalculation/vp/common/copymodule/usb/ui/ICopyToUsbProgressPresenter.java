/*
 * Presenter contract for copy progress: as a CopyStatusListener it receives copy status callbacks,
 * and it reports its reaction after presenting.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui;

import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.CopyStatusListener;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface ICopyToUsbProgressPresenter extends CopyStatusListener {
  void present();

  CopyToUsbProgressGuiReaction getReaction() throws ControlFlowException;
}
