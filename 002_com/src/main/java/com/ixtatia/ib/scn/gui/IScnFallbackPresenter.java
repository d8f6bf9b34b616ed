/*
 * Extends the fallback presenter contract so the SCN screen can end with success or an exception,
 * hand back the resulting reaction and show a message dialog.
 */
package com.ixtatia.ib.scn.gui;

import com.ixtatia.ib.common.gui.components.panels.IFallbackPresenter;
import com.ixtatia.ib.scn.modules.offline.ScnFallBackGuiReaction;
import com.ixtatia.ib.ui.dialog.DialogMessageType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface IScnFallbackPresenter extends IFallbackPresenter {

    void handleSuccess();

    void setException(Throwable throwable);

    ScnFallBackGuiReaction getReaction() throws ControlFlowException;

    void showMessageDialog(String errorMessage, String title, DialogMessageType messageType);
}
