/*
 * Button action that forwards every press of its bound button to the presenter's doNext. It
 * ignores the contents of the event.
 */
package com.ixtatia.ib.main.guis;

import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelEvent;

class ExchangedEcuViewNextAction extends ButtonPanelAction
{
  private final IExchangedEcuViewPresenter presenter;

  ExchangedEcuViewNextAction(final IExchangedEcuViewPresenter presenter) {
    this.presenter = presenter;
  }

  public void buttonPressed(final ButtonPanelEvent buttonEvent) {
    presenter.doNext();
  }
}
