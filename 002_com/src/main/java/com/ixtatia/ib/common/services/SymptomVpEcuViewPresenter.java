/*
 * Shows and hides one fixed view by pushing it onto, or removing it from, the view manager held by
 * the given UI context; the presenter keeps no state of its own apart from these two references.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.india.vp.sympflash.symptomvp.views.ISymptomVpEcuView;

class SymptomVpEcuViewPresenter implements ISymptomVpEcuViewPresenter {
    private final ISymptomVpEcuView symptomVpEcuView;
    private final SymptomVpEcuViewUiContext uiContext;

    SymptomVpEcuViewPresenter(ISymptomVpEcuView symptomVpEcuView, SymptomVpEcuViewUiContext uiContext) {
        this.symptomVpEcuView = symptomVpEcuView;
        this.uiContext = uiContext;
    }

    @Override
    public void show() {
        uiContext.getViewManager().pushView(symptomVpEcuView);
    }


    @Override
    public void hide() {
        uiContext.getViewManager().removeView(symptomVpEcuView);
    }
}
