/*
 * Gathers the three UI services once and produces extended progress UI contexts from them.
 */
package com.ixtatia.ib.common.gui.views.progress.extended;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;

public class ProgressExtendedUiContextBuilder {
    private final IViewManager viewManager;
    private final ComponentFactory componentFactory;
    private final ITextBlockMapper tbMapper;

    public ProgressExtendedUiContextBuilder(IViewManager viewManager, ComponentFactory componentFactory, ITextBlockMapper tbMapper) {
        this.viewManager = viewManager;
        this.componentFactory = componentFactory;
        this.tbMapper = tbMapper;
    }

    /**
     * Takes the view manager, component factory and mapper from the client at construction. Later
     * build calls reuse those references rather than asking the client again.
     */
    public ProgressExtendedUiContextBuilder(ICommonServiceClient commonServiceClient) {
        this.viewManager = commonServiceClient.getViewManager();
        this.componentFactory = commonServiceClient.getComponentFactory();
        this.tbMapper = commonServiceClient.getTextBlockMapper();
    }


    /**
     * Each call creates a new context, yet every context from one builder shares the same three
     * service references.
     */
    public ProgressExtendedUiContext build() {
        return new ProgressExtendedUiContext(viewManager, componentFactory, tbMapper);
    }
}
