/*
 * View contract for the copy-to-USB option screen: refresh from a view model, bind button-panel
 * actions, show or hide Next, set the USB hint color, and expose the option model that holds the
 * current choice.
 */
package com.ixtatia.ib.vp.common.copymodule.usb.ui;

import com.ixtatia.ib.ui.views.IView;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;

public interface ICopyToUsbView extends IView {

    void update(ICopyToUsbViewModel uiModel);

    void bindAction(ButtonPanelElement element, ButtonPanelAction action);

    void setNextButtonVisible(boolean visible);

    CopyToUsbOptionModel getSelectedOptionModel();

    void setUsbHintColor(ICopyToUsbViewModel.HINT_COLOR colorDefinition);

}
