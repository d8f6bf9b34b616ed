/*
 * Presenter contract for the copy progress screen; as a CopyStatusListener it also receives copy
 * status, and getReaction may throw ControlFlowException.
 */
package com.ixtatia.ib.vp.common.copymodule.usb.ui;

import com.ixtatia.ib.vp.common.copymodule.usb.CopyStatusListener;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface ICopyToUsbProgressPresenter extends CopyStatusListener {

    CopyToUsbProgressGuiReaction getReaction() throws ControlFlowException;

    void present();

}
