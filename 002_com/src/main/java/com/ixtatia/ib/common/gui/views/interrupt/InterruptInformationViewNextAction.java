/*
 * Button action that answers a press on its button panel by asking the interrupt information
 * presenter to move on to the next step.
 */
package com.ixtatia.ib.common.gui.views.interrupt;

import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelEvent;

class InterruptInformationViewNextAction extends ButtonPanelAction {

    private final IInterruptInformationPresenter presenter;

    InterruptInformationViewNextAction(IInterruptInformationPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The event carries nothing used here, so every press behaves the same.
     */
    public void buttonPressed(ButtonPanelEvent buttonEvent) {
        presenter.doNext();
    }
}
