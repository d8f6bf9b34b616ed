package com.ixtatia.ib.updatecalculation.vp.gui.fallback;

import com.ixtatia.ib.common.gui.components.panels.IFallbackPresenter;
import com.ixtatia.ib.ui.dialog.DialogMessageType;

/**
 * Fallback presenter that can also show message dialogs. SaveFinLogResultHandler requires this
 * type for its save feedback.
 */
public interface IVpFallbackPresenter extends IFallbackPresenter {

    /**
     * Displays a message dialog with the given messageType.
     *
     * @param errorMessage
     *            The message text to display.
     * @param title
     *            The window title.
     * @param messageType
     *            The {@link DialogMessageType} of the message.
     */
    void showMessageDialog(final String errorMessage, final String title, final DialogMessageType messageType);
}
