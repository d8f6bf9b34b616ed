/*
 * View contract for the fallback panel: a presenter binds an action to each button element, and
 * can revalidate or re-enable the buttons.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.fallback.ui;

import com.ixtatia.ib.ui.views.IView;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;

public interface IFbs4FallbackView extends IView{
   void bindAction(ButtonPanelElement buttonPanelElement, ButtonPanelAction buttonPanelAction);

   void revalidate();
   void reenableButtons();
}
