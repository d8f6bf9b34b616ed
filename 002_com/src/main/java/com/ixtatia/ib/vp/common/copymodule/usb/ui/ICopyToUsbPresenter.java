/*
 * Presenter contract for the copy-to-USB screen: present it, handle Next, and return a reaction
 * that may throw ControlFlowException.
 */
package com.ixtatia.ib.vp.common.copymodule.usb.ui;

import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface ICopyToUsbPresenter {

    CopyToUsbGuiReaction getReaction() throws ControlFlowException;

    void present();

    void doNext();

}
