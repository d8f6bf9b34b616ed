/*
 * View contract that FlashReasonView implements. It repeats setUpPanel and getViewName from IView
 * and adds symptom-listener registration, a preselection hook, binding of the Next action and Next
 * enablement for a symptom.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.flashreason;

import com.ixtatia.ib.ui.views.IView;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.CommonSymptom;

import java.awt.Component;

public interface IFlashReasonView extends IView {

    @Override
    Component setUpPanel();

    @Override
    String getViewName();

    void addSymptomSelectionListener(SymptomSelectionListener symptomSelectionListener);

    void removeSymptomSelectionListener(SymptomSelectionListener symptomSelectionListener);

    void setPreselectedComplaintIfPresent();

    void bindNextAction(ButtonPanelAction next);

    void handleNextButtonEnablement(CommonSymptom commonSymptom);
}
