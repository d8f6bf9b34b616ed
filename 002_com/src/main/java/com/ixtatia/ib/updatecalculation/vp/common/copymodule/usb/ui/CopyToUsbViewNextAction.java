/*
 * Button action that calls the presenter's doNext on each press of the button it is bound to, and
 * ignores the event details.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui;

import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelEvent;

class CopyToUsbViewNextAction extends ButtonPanelAction {
  private final ICopyToUsbPresenter presenter;

  CopyToUsbViewNextAction(final ICopyToUsbPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void buttonPressed(final ButtonPanelEvent buttonEvent) {
    presenter.doNext();
  }
}
