/*
 * Routes a button-panel press to the presenter. The package-private constructor stores the
 * presenter, and each press calls its doCancel method.
 */
package com.ixtatia.ib.common.precondition.ui;

import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelEvent;

public class CancelAction extends ButtonPanelAction {
  private final IPreconditionCheckResultPresenter presenter;

  CancelAction(final IPreconditionCheckResultPresenter presenter) {
    super();
    this.presenter = presenter;
  }

  @Override
  public void buttonPressed(final ButtonPanelEvent buttonEvent) {
    presenter.doCancel();
  }
}
