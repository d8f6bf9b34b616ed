package com.ixtatia.ib.india.vp.sympflash.symptomvp.views;

/**
 * Wrapper implementation for a {@link ISymptomVpPreconditionView} used in the concrete
 * SymptomVP workflow.
 *
 */
public class SymptomVpPreconditionViewPresenter
                implements ISymptomVpPreconditionViewPresenter {

    private final ISymptomVpPreconditionView symptomVpPreconditionView;
    private final SymptomVpPreconditionViewUiContext uiContext;

    /**
     * Creates a new {@link SymptomVpPreconditionViewPresenter}.
     *
     * @param symptomVpPreconditionView The {@link ISymptomVpPreconditionView} which
     *            will be shown.
     * @param uiContext The UI context containing necessary data and services for
     *            the view.
     */
    public SymptomVpPreconditionViewPresenter(
                    final ISymptomVpPreconditionView symptomVpPreconditionView,
                    final SymptomVpPreconditionViewUiContext uiContext) {
        this.symptomVpPreconditionView = symptomVpPreconditionView;
        this.uiContext = uiContext;
    }

    @Override
    public void show() {
        // Pushes the view instance held since construction. hide removes that same instance, so
        // both calls must act through the view manager of one shared context.
        uiContext.getViewManager().pushView(symptomVpPreconditionView);
    }

    @Override
    public void hide() {
        // Removes exactly the instance that show pushed, through the same view manager from the
        // context.
        uiContext.getViewManager().removeView(symptomVpPreconditionView);
    }

}
