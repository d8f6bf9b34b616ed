/*
 * Button action that forwards a press to the presenter's `doCancel`, ignoring the event details;
 * `VpResultPresenter` then records the CANCEL reaction.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelEvent;

class VpResultViewNoAction extends ButtonPanelAction {

    private final IUpdateSwCalculationResultPresenter presenter;

    public VpResultViewNoAction(final IUpdateSwCalculationResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void buttonPressed(final ButtonPanelEvent buttonEvent) {
        presenter.doCancel();
    }

}
