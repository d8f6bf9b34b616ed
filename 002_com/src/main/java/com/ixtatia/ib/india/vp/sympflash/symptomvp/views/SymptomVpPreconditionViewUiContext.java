package com.ixtatia.ib.india.vp.sympflash.symptomvp.views;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;

/**
 * UI context needed by the {@link SymptomVpPreconditionView}.
 *
 */
public class SymptomVpPreconditionViewUiContext {

    /**
     * All fields are final and set once in the constructor. A context therefore always hands out
     * the same collaborators and can be shared between the view and its presenter.
     */
    private final IViewManager viewManager;
    private final ITextBlockMapper textBlockMapper;
    private final ComponentFactory componentFactory;
    private final SymptomVpPreconditionViewModel symptomVpPreconditionViewModel;

    /**
     * Creates a new {@link SymptomVpPreconditionViewUiContext}.
     *
     * @param viewManager
     *            An {@link IViewManager} implementation.
     * @param textBlockMapper
     *            An {@link ITextBlockMapper} implementation.
     * @param componentFactory
     *            a {@link ComponentFactory}
     * @param symptomVpPreconditionViewModel
     *            a {@link SymptomVpPreconditionViewModel}
     */
    public SymptomVpPreconditionViewUiContext(IViewManager viewManager,
                    ITextBlockMapper textBlockMapper,
                    ComponentFactory componentFactory,
                    SymptomVpPreconditionViewModel symptomVpPreconditionViewModel) {
        // Arguments are stored as given with no null checks. A null passed here shows up only when
        // a caller uses the matching getter.
        this.viewManager = viewManager;
        this.textBlockMapper = textBlockMapper;
        this.componentFactory = componentFactory;
        this.symptomVpPreconditionViewModel = symptomVpPreconditionViewModel;
    }

    /**
     *
     * @return the {@link IViewManager}
     */
    public IViewManager getViewManager() {
        return viewManager;
    }

    /**
     *
     * @return the {@link ITextBlockMapper}
     */
    public ITextBlockMapper getTextBlockMapper() {
        return textBlockMapper;
    }

    /**
     *
     * @return the {@link ComponentFactory}
     */
    public ComponentFactory getComponentFactory() {
        return componentFactory;
    }

    /**
     *
     * @return the {@link SymptomVpPreconditionViewModel}
     */
    public SymptomVpPreconditionViewModel getSymptomVpPreconditionViewModel() {
        return symptomVpPreconditionViewModel;
    }

}
