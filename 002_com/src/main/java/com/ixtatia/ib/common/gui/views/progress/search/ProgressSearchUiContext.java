/*
 * Immutable bundle for search progress. Besides the view manager, component factory and text block
 * mapper, it carries a view model that reports whether a USB drive is available.
 */
package com.ixtatia.ib.common.gui.views.progress.search;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.progress.search.IProgressSearchModel;

public class ProgressSearchUiContext {
    private final IProgressSearchModel viewModel;
    private final IViewManager viewManager;
    private final ITextBlockMapper tbMapper;
    private final ComponentFactory componentFactory;

    /**
     * Package-private constructor. Its argument order puts the view model second, unlike the
     * builder's constructors.
     */
    ProgressSearchUiContext(IViewManager viewManager, IProgressSearchModel viewModel, ComponentFactory componentFactory, ITextBlockMapper tbMapper) {
        this.viewManager = viewManager;
        this.viewModel = viewModel;
        this.componentFactory = componentFactory;
        this.tbMapper = tbMapper;
    }

    /**
     * Package-private, so only this package, such as the presenter, can push or remove views
     * through it.
     */
    IViewManager getViewManager() {
        return viewManager;
    }

    public IProgressSearchModel getViewModel() {
        return viewModel;
    }

    public ComponentFactory getComponentFactory() {
        return componentFactory;
    }

    public ITextBlockMapper getTextBlockMapper() {
        return tbMapper;
    }
}
