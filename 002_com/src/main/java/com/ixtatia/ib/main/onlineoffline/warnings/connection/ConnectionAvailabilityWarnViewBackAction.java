package com.ixtatia.ib.main.onlineoffline.warnings.connection;

import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelEvent;

/**
 * The back action for the warning view if no connection can be established.
 */
class ConnectionAvailabilityWarnViewBackAction extends ButtonPanelAction {

    private final IConnectionAvailabilityWarnPresenter presenter;

    /**
     * Constructor.
     *
     * @param presenter
     *            presenter handling the action
     */
    ConnectionAvailabilityWarnViewBackAction(IConnectionAvailabilityWarnPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The event itself is ignored; any press leads to the presenter's doBack.
     */
    @Override
    public void buttonPressed(ButtonPanelEvent event) {
        presenter.doBack();
    }
}
