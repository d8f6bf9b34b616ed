/*
 * Immutable bundle of the view manager, component factory and text block mapper that progress
 * presenters and views share.
 */
package com.ixtatia.ib.common.gui.views.progress.common;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;

public class ProgressUiContext {
    private final IViewManager viewManager;
    private final ITextBlockMapper tbMapper;
    private final ComponentFactory componentFactory;

    /**
     * Package-private, so contexts are made by the builder in this package.
     */
    ProgressUiContext(IViewManager viewManager, ComponentFactory componentFactory, ITextBlockMapper tbMapper) {
        this.viewManager = viewManager;
        this.componentFactory = componentFactory;
        this.tbMapper = tbMapper;
    }

    /**
     * Package-private, so only code here, such as the presenter, reaches the view manager. The
     * other getters are public.
     */
    IViewManager getViewManager() {
        return viewManager;
    }

    public ComponentFactory getComponentFactory() {
        return componentFactory;
    }

    public ITextBlockMapper getTextBlockMapper() {
        return tbMapper;
    }
}
