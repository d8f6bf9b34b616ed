/*
 * Button action that forwards a press of the 'no' button to the presenter's doNo.
 */
package com.ixtatia.ib.flash.guis;

import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelEvent;

class NoAction extends ButtonPanelAction {

    private final IPreFlashSaveCodingPresenter presenter;

    NoAction( IPreFlashSaveCodingPresenter presenter ) {
        this.presenter = presenter;
    }

    /**
     * The event is not inspected; every press calls doNo.
     */
    public void buttonPressed( ButtonPanelEvent buttonEvent ) {
        presenter.doNo();
    }

}
