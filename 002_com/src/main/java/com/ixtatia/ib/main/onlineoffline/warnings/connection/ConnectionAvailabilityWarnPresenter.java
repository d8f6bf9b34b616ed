/*
 * Connects the connection-availability warning view to the screen's view manager and to the
 * listener that waits for the user's choice. The constructor fills the view from the context's
 * view model and binds the BACK and NEXT buttons to actions that call back into doBack and doNext.
 * showView pushes the view onto the manager. Each button handler first removes the view, then
 * reports BACK or NEXT tagged CONNECTION_AVAILABILITY to the listener.
 */
package com.ixtatia.ib.main.onlineoffline.warnings.connection;

import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.main.onlineoffline.warnings.OnlineOfflineWarnViewId;
import com.ixtatia.ib.main.onlineoffline.warnings.WarnViewUserReaction;

/**
 * Presenter for {@link ConnectionAvailabilityWarnView}.
 */
public class ConnectionAvailabilityWarnPresenter implements IConnectionAvailabilityWarnPresenter {

    private final ConnectionAvailabilityWarnViewUiContext uiContext;
    private final IConnectionAvailabilityWarnView connectionWarnView;

    /**
     * Constructor.
     *
     * @param uiContext
     *            context object with all initialized UI components
     * @param connectioWarnView
     *            the view
     */
    public ConnectionAvailabilityWarnPresenter(ConnectionAvailabilityWarnViewUiContext uiContext,
            IConnectionAvailabilityWarnView connectioWarnView) {
        this.uiContext = uiContext;
        this.connectionWarnView = connectioWarnView;
        // The view receives its content here, before any button is bound or the view is shown.
        this.connectionWarnView.update(uiContext.getOnlineOfflineWarnViewModel());
        connectionWarnView.bindAction(ButtonPanelElement.BACK, new ConnectionAvailabilityWarnViewBackAction(this));
        connectionWarnView.bindAction(ButtonPanelElement.NEXT, new ConnectionAvailabilityWarnViewNextAction(this));
    }

    @Override
    public void showView() {
        uiContext.getViewManager().pushView(connectionWarnView);
    }

    @Override
    public void hideView() {
        uiContext.getViewManager().removeView(connectionWarnView);
    }

    @Override
    public void doNext() {
        // Removing the view before notifying lets the listener show the next screen without this
        // warning still on the stack.
        hideView();
        uiContext.getWarnViewReactionListener().onlineOfflineWarnViewEvent(OnlineOfflineWarnViewId.CONNECTION_AVAILABILITY,
                WarnViewUserReaction.NEXT);
    }

    @Override
    public void doBack() {
        hideView();
        uiContext.getWarnViewReactionListener().onlineOfflineWarnViewEvent(OnlineOfflineWarnViewId.CONNECTION_AVAILABILITY,
                WarnViewUserReaction.BACK);
    }
}
