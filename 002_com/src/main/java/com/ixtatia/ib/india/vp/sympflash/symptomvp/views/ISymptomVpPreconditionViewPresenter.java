package com.ixtatia.ib.india.vp.sympflash.symptomvp.views;

/**
 * Presenter interface for showing/hiding the screen where a list of preconditions are displayed
 *
 */
public interface ISymptomVpPreconditionViewPresenter {
    /**
     * Show the panel
     */
    void show();

    /**
     * Hide the panel
     */
    void hide();
}
