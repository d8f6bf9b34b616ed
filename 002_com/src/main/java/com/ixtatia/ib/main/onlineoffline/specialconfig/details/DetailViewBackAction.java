/*
 * Adapts a button-panel action to the presenter: each press calls presenter.doBack(), which
 * removes the detail view from the view manager.
 */
package com.ixtatia.ib.main.onlineoffline.specialconfig.details;

import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelEvent;

final class DetailViewBackAction extends ButtonPanelAction {

    private final IOnOffSpecialConfigDetailPresenter presenter;

    public DetailViewBackAction(IOnOffSpecialConfigDetailPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void buttonPressed(ButtonPanelEvent buttonEvent) {
        presenter.doBack();
    }

}
