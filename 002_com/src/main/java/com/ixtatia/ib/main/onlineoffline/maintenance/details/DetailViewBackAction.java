/*
 * Back-button action for the maintenance detail view: every press, whatever the event, is passed
 * to the presenter's doBack.
 */
package com.ixtatia.ib.main.onlineoffline.maintenance.details;

import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelEvent;

class DetailViewBackAction extends ButtonPanelAction {

    private final IOnOffMaintenanceDetailPresenter presenter;

    public DetailViewBackAction(IOnOffMaintenanceDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void buttonPressed(ButtonPanelEvent buttonEvent) {
        presenter.doBack();
    }
}
