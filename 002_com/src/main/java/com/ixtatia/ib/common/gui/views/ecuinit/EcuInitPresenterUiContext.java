/*
 * Holds the services and the single progress view model that an EcuInitPresenter works with, so
 * every presenter call reads and writes the same counters. Instances come from the package-private
 * constructor, through EcuInitPresenterUiContextBuilder, which supplies a fresh view model each
 * time.
 */
package com.ixtatia.ib.common.gui.views.ecuinit;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.progress.ecuinit.IEcuInitProgressViewModel;

public class EcuInitPresenterUiContext {
    private final IViewManager viewManager;
    private final ComponentFactory componentFactory;
    private final ITextBlockMapper tbMapper;
    private final IEcuInitProgressViewModel viewModel;
    private final EcuInitPresentationDescriptionBuilder ecuInitPresentationDescriptionBuilder;

    /**
     * Arguments are stored as given with no null checks, and none of them is replaced afterwards.
     */
    EcuInitPresenterUiContext(IViewManager viewManager, ComponentFactory componentFactory,
                              ITextBlockMapper textBlockMapper,
                              EcuInitPresentationDescriptionBuilder ecuInitPresentationDescriptionBuilder,
                              IEcuInitProgressViewModel viewModel) {
        this.viewManager = viewManager;
        this.componentFactory = componentFactory;
        this.tbMapper = textBlockMapper;
        this.ecuInitPresentationDescriptionBuilder = ecuInitPresentationDescriptionBuilder;
        this.viewModel = viewModel;

    }

    /**
     * @return the viewModel
     */
    public IEcuInitProgressViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Package-private, so only classes in this package, such as the presenter, can push or remove
     * views through the context.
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

    public EcuInitPresentationDescriptionBuilder getEcuInitPresentationDescriptionBuilder() {
        return ecuInitPresentationDescriptionBuilder;
    }

}
