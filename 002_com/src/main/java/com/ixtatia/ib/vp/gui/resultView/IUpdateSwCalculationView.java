package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.ui.views.IView;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;

/**
 * View for the VP result: an update instruction area, an ECU info area and a button panel.
 */
public interface IUpdateSwCalculationView extends IView {
    /**
     * Sets the two Update area tittle's and also inserts the data into the update areas.
     * @param rightSide the update instruction info model
     * @param ecuInfoModel the ECU info model
     *
     */
    void update(UpdateSwCalcResultViewInstructionInfoModel rightSide, UpdateSwCalcResultViewEcuInfoModel ecuInfoModel);

    void bindAction(ButtonPanelElement btn, ButtonPanelAction action);

    /**
     * The single flag sets both the enabled and the visible state of the button.
     */
    void setButtonEnabledAndVisible(ButtonPanelElement btn, boolean visible);
    
    void hideAllButtons();

}
