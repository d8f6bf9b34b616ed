/*
 * Contract for the flash error screen. Button actions are bound per panel element, the yes and no
 * buttons are enabled and shown separately, and a counter and the model are pushed in.
 */
package com.ixtatia.ib.flash.guis.flasherror;

import com.ixtatia.ib.ui.views.IView;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;

public interface IFlashErrorView extends IView
{
   void bindAction (ButtonPanelElement element, ButtonPanelAction action);

   void enableYesButton (boolean enable);

   void setYesButtonVisible (boolean visible);

   void enableNoButton (boolean enable);

   void setNoButtonVisible (boolean visible);

   void updateCounter (int counterValue);

   void update (FlashErrorViewModel viewModel);
}
