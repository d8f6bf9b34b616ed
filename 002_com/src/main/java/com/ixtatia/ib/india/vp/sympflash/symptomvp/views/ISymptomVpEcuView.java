package com.ixtatia.ib.india.vp.sympflash.symptomvp.views;

import com.ixtatia.ib.ui.views.IView;

/**
 * View interface for ECU selection
 *
 */
public interface ISymptomVpEcuView extends IView, ISymptomVpPreconditionViewPresenter {
}
