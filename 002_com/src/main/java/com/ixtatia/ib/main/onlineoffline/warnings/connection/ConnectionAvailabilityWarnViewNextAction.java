package com.ixtatia.ib.main.onlineoffline.warnings.connection;

import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelEvent;

/**
 * The next action for the warning view if no connection can be established.
 */
class ConnectionAvailabilityWarnViewNextAction extends ButtonPanelAction {

    private final IConnectionAvailabilityWarnPresenter presenter;

    /**
     * Constructor.
     *
     * @param presenter
     *            presenter handling the action
     */
    ConnectionAvailabilityWarnViewNextAction(IConnectionAvailabilityWarnPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The event itself is ignored; any press leads to the presenter's doNext.
     */
    @Override
    public void buttonPressed(ButtonPanelEvent event) {
        presenter.doNext();
    }
}
