/*
 * Holds four collaborators for the SymptomVpEcu view (view manager, text block mapper, component
 * factory and view model), fixed at construction and handed out by getters, so a presenter such as
 * SymptomVpEcuViewPresenter can reach the view manager through it.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.india.vp.sympflash.symptomvp.views.SymptomVpEcuViewModel;
import com.ixtatia.ib.ui.components.ComponentFactory;

public class SymptomVpEcuViewUiContext {
    private final IViewManager viewManager;
    private final ITextBlockMapper textBlockMapper;
    private final ComponentFactory componentFactory;
    private final SymptomVpEcuViewModel symptomVpEcuViewModel;

    /**
     * Arguments are stored as given, with no null checks, so a null passed here is what the
     * matching getter returns later.
     */
    public SymptomVpEcuViewUiContext(IViewManager viewManager, ITextBlockMapper textBlockMapper,
            ComponentFactory componentFactory, SymptomVpEcuViewModel symptomVpEcuViewModel) {
        this.viewManager = viewManager;
        this.textBlockMapper = textBlockMapper;
        this.componentFactory = componentFactory;
        this.symptomVpEcuViewModel = symptomVpEcuViewModel;
    }

    public IViewManager getViewManager() {
        return viewManager;
    }

    public ITextBlockMapper getTextBlockMapper() {
        return textBlockMapper;
    }

    public ComponentFactory getComponentFactory() {
        return componentFactory;
    }

    public SymptomVpEcuViewModel getSymptomVpEcuViewModel() {
        return symptomVpEcuViewModel;
    }
}
