/*
 * Extends the shared fallback presenter contract with a way to raise a message dialog that has a
 * title and a message type.
 */
package com.ixtatia.ib.vp.gui.fallback;

import com.ixtatia.ib.common.gui.components.panels.IFallbackPresenter;
import com.ixtatia.ib.ui.dialog.DialogMessageType;

public interface IVpFallbackPresenter extends IFallbackPresenter{

    void showMessageDialog(String errorMessage, String title, DialogMessageType messageType);
}
