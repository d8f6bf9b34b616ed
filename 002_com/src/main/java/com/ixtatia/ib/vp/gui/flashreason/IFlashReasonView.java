/*
 * View contract that extends IView with symptom selection listener registration, complaint
 * preselection, binding of the next action and enabling the next button from the current symptom.
 * setUpPanel and getViewName are redeclared from IView.
 */
package com.ixtatia.ib.vp.gui.flashreason;

import com.ixtatia.ib.ui.views.IView;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.vp.sympflash.model.CommonSymptom;

import java.awt.Component;

public interface IFlashReasonView extends IView{

    @Override
    public abstract Component setUpPanel();

    @Override
    public abstract String getViewName();

    void addSymptomSelectionListener(SymptomSelectionListener symptomSelectionListener);

    void removeSymptomSelectionListener(SymptomSelectionListener symptomSelectionListener);

    void setPreselectedComplaintIfPresent();

    void bindNextAction(ButtonPanelAction actionNext);

    void handleNextButtonEnablement(CommonSymptom symptom);
}
