/*
 * Button action that forwards every press of its button to the presenter's doNext, ignoring the
 * event details; the presenter is fixed at construction.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelEvent;

class VpResultViewYesAction extends ButtonPanelAction {
    private final IUpdateSwCalculationResultPresenter presenter;

    public VpResultViewYesAction(IUpdateSwCalculationResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void buttonPressed(ButtonPanelEvent buttonEvent) {
        presenter.doNext();
    }

}
