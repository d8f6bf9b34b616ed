/*
 * Assembles a ConnectionAvailabilityWarnViewUiContext from three caller-supplied objects plus a
 * component factory and a warning view model, both obtained through a new CommonServiceClient. The
 * builder only stores the supplied references. Each call to build creates a fresh service client
 * and a fresh view model, so contexts built by one builder share the view manager, data and
 * listener but not the model.
 */
package com.ixtatia.ib.main.onlineoffline.warnings.connection;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineData;
import com.ixtatia.ib.main.onlineoffline.warnings.IOnlineOfflineWarnViewModel;
import com.ixtatia.ib.main.onlineoffline.warnings.IOnlineOfflineWarnViewReactionListener;

/**
 * The builder for the context.
 */
public class ConnectionAvailabilityWarnViewUiContextBuilder {

    private final IViewManager viewManager;
    private final OnlineOfflineData onlineOfflineData;
    private final IOnlineOfflineWarnViewReactionListener warnViewReactionListener;

    /**
     * Constructor.
     *
     * @param viewManager
     *            the view manager for the screen
     * @param onlineOfflineData
     *            The online/offline data
     * @param warnViewReactionListener
     *            the listener for the reaction events ('BACK','NEXT')
     */
    public ConnectionAvailabilityWarnViewUiContextBuilder(IViewManager viewManager,
            OnlineOfflineData onlineOfflineData,
            IOnlineOfflineWarnViewReactionListener warnViewReactionListener) {
        this.viewManager = viewManager;
        this.onlineOfflineData = onlineOfflineData;
        this.warnViewReactionListener = warnViewReactionListener;
    }

    /**
     * @return the newly created context object
     */
    public ConnectionAvailabilityWarnViewUiContext build() {
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        // The model takes its header and two message texts from the client's text block mapper.
        IOnlineOfflineWarnViewModel warnViewModel = new ConnectionWarnViewModelBuilder(commonServiceClient.getTextBlockMapper())
                .build();
        // Arguments follow the context constructor's order: view manager, component factory,
        // model, data, listener.
        ConnectionAvailabilityWarnViewUiContext uiContext = new ConnectionAvailabilityWarnViewUiContext(viewManager,
                commonServiceClient.getComponentFactory(),
                warnViewModel,
                onlineOfflineData,
                warnViewReactionListener);
        return uiContext;
    }
}
