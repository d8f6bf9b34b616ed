/*
 * Turns a press of a button-panel button into a call to the hints presenter's doBack.
 */
package com.ixtatia.ib.main.onlineoffline.businesscasehint.details;

import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelEvent;

final class HintsViewBackAction extends ButtonPanelAction {

    private final IOnOffBusinessCaseHintPresenter presenter;

    public HintsViewBackAction(IOnOffBusinessCaseHintPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void buttonPressed(ButtonPanelEvent buttonEvent) {
        // The event is ignored, so the same action serves whichever button element it is bound to.
        presenter.doBack();
    }

}
