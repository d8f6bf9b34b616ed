/*
 * Contract for a yes/no presenter whose answer is read back as a reaction, possibly throwing
 * ControlFlowException.
 */
package com.ixtatia.ib.flash.guis;

import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface IPreFlashSaveCodingPresenter {

    void doYes();

    void doNo();

    void present();

    PreFlashSaveCodingGuiReaction getReaction() throws ControlFlowException;

}
