/*
 * Routes a button-panel press to the presenter's doIgnore method. The presenter is fixed at
 * construction through a package-private constructor, so only code in this package creates it.
 */
package com.ixtatia.ib.common.precondition.ui;

import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelEvent;

public class IgnoreAction extends ButtonPanelAction {
  private final IPreconditionCheckResultPresenter presenter;

  IgnoreAction(final IPreconditionCheckResultPresenter presenter) {
    super();
    this.presenter = presenter;
  }

  @Override
  public void buttonPressed(final ButtonPanelEvent buttonEvent) {
    presenter.doIgnore();
  }
}
