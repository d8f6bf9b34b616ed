package com.ixtatia.ib.india.vp.sympflash.symptomvp.views;

import com.ixtatia.ib.ui.views.IView;

/**
 * View interface for the screen where a precondition is shown that has to be fulfilled in order perform the VP
 *
 */
public interface ISymptomVpPreconditionView extends IView, ISymptomVpPreconditionViewPresenter {
}
