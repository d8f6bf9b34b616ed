/*
 * Contract of the copy-to-USB view that presenters drive: refresh it from a view model, bind
 * button actions, show or hide next, read the selected-option model, and set the USB hint colour.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui;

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
