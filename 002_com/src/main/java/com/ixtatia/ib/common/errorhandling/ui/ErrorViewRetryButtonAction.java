package com.ixtatia.ib.common.errorhandling.ui;

import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelEvent;

/**
 * Button action for error view "retry" button.
 */
class ErrorViewRetryButtonAction extends ButtonPanelAction
{
  private final IErrorPresenter presenter;

  /**
   * Creates an action.
   * 
   * @param presenter
   *          the presenter to be used
   */
  public ErrorViewRetryButtonAction(IErrorPresenter presenter)
  {
    this.presenter = presenter;
  }

  /**
   * Delegates to the presenter's doRetry; the button event itself is not used.
   */
  @Override
  public void buttonPressed(ButtonPanelEvent buttonEvent)
  {
    presenter.doRetry();
  }

}
