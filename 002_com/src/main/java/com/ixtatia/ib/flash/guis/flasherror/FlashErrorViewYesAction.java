/*
 * Button action that calls the presenter's doYes on every press, without reading the event.
 */
package com.ixtatia.ib.flash.guis.flasherror;

import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelEvent;

/**
 * Holds only the presenter; it mirrors the no action apart from the presenter method it calls.
 */
class FlashErrorViewYesAction extends ButtonPanelAction
{
   private final IFlashErrorPresenter presenter;

   FlashErrorViewYesAction (final IFlashErrorPresenter presenter)
   {
      super();
      this.presenter = presenter;
   }

   @Override
   public void buttonPressed (final ButtonPanelEvent buttonEvent)
   {
      presenter.doYes();
   }
}
