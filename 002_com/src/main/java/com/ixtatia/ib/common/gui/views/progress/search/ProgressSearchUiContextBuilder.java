/*
 * Gathers the UI services and a USB drive flag, then produces search progress UI contexts.
 */
package com.ixtatia.ib.common.gui.views.progress.search;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;

public class ProgressSearchUiContextBuilder {
    private final boolean usbDrivesAvailable;
    private final IViewManager viewManager;
    private final ComponentFactory componentFactory;
    private final ITextBlockMapper tbMapper;


    public ProgressSearchUiContextBuilder(IViewManager viewManager, ComponentFactory componentFactory, ITextBlockMapper tbMapper, boolean usbDrivesAvailable) {
        this.viewManager = viewManager;
        this.componentFactory = componentFactory;
        this.tbMapper = tbMapper;
        this.usbDrivesAvailable = usbDrivesAvailable;
    }

    /**
     * Reads the three services from the client once. The flag comes from the caller, not the
     * client.
     */
    public ProgressSearchUiContextBuilder(ICommonServiceClient commonServiceClient, boolean usbDrivesAvailable) {
        this.viewManager = commonServiceClient.getViewManager();
        this.componentFactory = commonServiceClient.getComponentFactory();
        this.tbMapper = commonServiceClient.getTextBlockMapper();
        this.usbDrivesAvailable = usbDrivesAvailable;
    }


    /**
     * Wraps the flag in a new ProgressSearchModel on each call, so each context gets its own model
     * while the services are shared. A builder made with false always yields models reporting no
     * drive.
     */
    public ProgressSearchUiContext build() {
        return new ProgressSearchUiContext(viewManager, new ProgressSearchModel(usbDrivesAvailable), componentFactory, tbMapper);
    }
}
