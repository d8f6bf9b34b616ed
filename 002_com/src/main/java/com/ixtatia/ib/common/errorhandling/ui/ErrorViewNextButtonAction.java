package com.ixtatia.ib.common.errorhandling.ui;

import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelEvent;

/**
 * Button action for error view "next" button.
 */
class ErrorViewNextButtonAction extends ButtonPanelAction
{
  private final IErrorPresenter presenter;

  /**
   * Creates an action.
   * 
   * @param presenter
   *          the presenter to be used
   */
  public ErrorViewNextButtonAction(IErrorPresenter presenter)
  {
    this.presenter = presenter;
  }

  /**
   * Delegates to the presenter's doContinue; the button event itself is not used.
   */
  @Override
  public void buttonPressed(ButtonPanelEvent buttonEvent)
  {

    presenter.doContinue();
  }

}
