/*
 * Button action that forwards a press to the presenter's `doNext`, ignoring the event details;
 * `VpResultPresenter` then records the NEXT reaction.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelEvent;

class VpResultViewNextAction extends ButtonPanelAction {

    private final IUpdateSwCalculationResultPresenter presenter;

    public VpResultViewNextAction(final IUpdateSwCalculationResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void buttonPressed(final ButtonPanelEvent buttonEvent) {
        presenter.doNext();
    }

}
