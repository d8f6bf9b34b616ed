package com.ixtatia.ib.main.onlineoffline.warnings.connection;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineData;
import com.ixtatia.ib.main.onlineoffline.warnings.IOnlineOfflineWarnViewModel;
import com.ixtatia.ib.main.onlineoffline.warnings.IOnlineOfflineWarnViewReactionListener;
import com.ixtatia.ib.ui.components.ComponentFactory;

/**
 * The UI context.
 */
public class ConnectionAvailabilityWarnViewUiContext {

    /**
     * All fields are final and set once in the constructor, so a context never changes after it is
     * built.
     */
    private final IViewManager viewManager;
    private final ComponentFactory componentFactory;
    private final IOnlineOfflineWarnViewModel onOffWarnViewModel;
    private final OnlineOfflineData onlineOfflineData;
    private final IOnlineOfflineWarnViewReactionListener warnViewReactionListener;

    /**
     * Constructor.
     *
     * @param viewManager
     *            the view manager for the screen
     * @param componentFactory
     *            the component factory
     * @param onOffWarnViewModel
     *            The view model for the warn view
     * @param onlineOfflineData
     *            The online/offline data
     * @param warnViewReactionListener
     *            the listener for the reaction events ('BACK','NEXT')
     */
    public ConnectionAvailabilityWarnViewUiContext(IViewManager viewManager,
            ComponentFactory componentFactory,
            IOnlineOfflineWarnViewModel onOffWarnViewModel,
            OnlineOfflineData onlineOfflineData,
            IOnlineOfflineWarnViewReactionListener warnViewReactionListener) {
        // Values are stored as given, with no null checks; a null shows up only when the presenter
        // uses it.
        this.viewManager = viewManager;
        this.componentFactory = componentFactory;
        this.onOffWarnViewModel = onOffWarnViewModel;
        this.onlineOfflineData = onlineOfflineData;
        this.warnViewReactionListener = warnViewReactionListener;
    }

    /**
     * @return The component factory
     */
    public ComponentFactory getComponentFactory() {
        return componentFactory;
    }

    /**
     * @return The view model for the warn view
     */
    public IOnlineOfflineWarnViewModel getOnlineOfflineWarnViewModel() {
        // The presenter reads this once, in its constructor, to fill the view; later changes to
        // the model are not pushed to the view by the presenter.
        return onOffWarnViewModel;
    }

    /**
     * @return The online/offline data
     */
    public OnlineOfflineData getOnlineOfflineData() {
        return onlineOfflineData;
    }

    /**
     * @return the listener for the reaction events ('BACK','NEXT')
     */
    public IOnlineOfflineWarnViewReactionListener getWarnViewReactionListener() {
        // The presenter sends this listener CONNECTION_AVAILABILITY with either BACK or NEXT,
        // always after the view is removed.
        return warnViewReactionListener;
    }

    /**
     * @return the view manager for the screen
     */
    public IViewManager getViewManager() {
        // The presenter pushes and removes its view through this one manager, so both calls must
        // reach the same instance.
        return viewManager;
    }

}
