/*
 * View contract: refresh content from the instruction and ECU models, bind actions to buttons, and
 * control button state.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.ui.views.IView;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;

public interface IUpdateSwCalculationView extends IView {

    void update(UpdateSwCalcResultViewInstructionInfoModel instructionInfoModel,
            UpdateSwCalcResultViewEcuInfoModel ecuInfoModel);

    void bindAction(ButtonPanelElement buttonEnum, ButtonPanelAction action);

    /**
     * A single flag sets both enabled and visible for the given button.
     */
    void setButtonEnabledAndVisible(ButtonPanelElement buttonEnum, boolean b);

    void hideAllButtons();
}
