/*
 * Bundles the view manager, progress view model, component factory and text block mapper that the
 * progress presenter reads; each getter returns the instance given to the package-private
 * constructor.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;

public class CopyToUsbProgressUiContext {

    private final ICopyToUsbProgressViewModel viewModel;
    private final IViewManager viewManager;
    private final ITextBlockMapper tbMapper;
    private final ComponentFactory componentFactory;

    CopyToUsbProgressUiContext(IViewManager viewManager, ICopyToUsbProgressViewModel viewModel,
            ComponentFactory componentFactory, ITextBlockMapper tbMapper) {
        this.viewManager = viewManager;
        this.viewModel = viewModel;
        this.componentFactory = componentFactory;
        this.tbMapper = tbMapper;
    }

    public IViewManager getViewManager() {
        return viewManager;
    }

    /**
     * The same model object is returned on every call, so the values the presenter writes are the
     * ones the view later reads.
     */
    public ICopyToUsbProgressViewModel getViewModel() {
        return viewModel;
    }

    public ComponentFactory getComponentFactory() {
        return componentFactory;
    }

    public ITextBlockMapper getTextBlockMapper() {
        return tbMapper;
    }
}
