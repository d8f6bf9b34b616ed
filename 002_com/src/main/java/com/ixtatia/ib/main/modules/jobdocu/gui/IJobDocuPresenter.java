/*
 * Presenter contract: show displays the screen, and doNext signals that the user continues.
 */
package com.ixtatia.ib.main.modules.jobdocu.gui;

import com.teradyne.ds.gradex.exception.ControlFlowException;

interface IJobDocuPresenter {

    void show() throws ControlFlowException;

    void doNext();

}
