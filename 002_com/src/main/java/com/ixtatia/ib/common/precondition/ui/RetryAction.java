/*
 * Button action that forwards a press of the retry button to the presenter's doRetry(), which in
 * the synchronous presenter records RETRY as the user's reaction.
 */
package com.ixtatia.ib.common.precondition.ui;

import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelEvent;

public class RetryAction extends ButtonPanelAction {

  private final IPreconditionCheckResultPresenter presenter;
  
  /**
   * Package-private, so only code in this package, such as the presenter's constructor, creates
   * it.
   */
  RetryAction( IPreconditionCheckResultPresenter presenter ) {
    this.presenter = presenter;
  } 
  
  public void buttonPressed( ButtonPanelEvent buttonEvent ) {
    presenter.doRetry();
  }

}
