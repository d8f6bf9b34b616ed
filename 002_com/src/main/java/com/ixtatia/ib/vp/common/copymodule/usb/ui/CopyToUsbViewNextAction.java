/*
 * Button action that forwards every press of its bound button to the presenter's doNext, without
 * looking at the event.
 */
package com.ixtatia.ib.vp.common.copymodule.usb.ui;

import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelEvent;

class CopyToUsbViewNextAction extends ButtonPanelAction {

    private final ICopyToUsbPresenter presenter;

    CopyToUsbViewNextAction(ICopyToUsbPresenter presenter) {
        this.presenter = presenter;
    }

    public void buttonPressed(ButtonPanelEvent buttonEvent) {
        presenter.doNext();
    }

}
