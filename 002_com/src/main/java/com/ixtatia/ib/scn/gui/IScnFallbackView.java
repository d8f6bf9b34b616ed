/*
 * View contract for the SCN fallback screen: it binds an action to a button-panel element and
 * re-enables all buttons.
 */
package com.ixtatia.ib.scn.gui;

import com.ixtatia.ib.ui.views.IView;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;

public interface IScnFallbackView extends IView {

    void reenableAllButtons();

    void bindAction(ButtonPanelElement buttonPanelElement, ButtonPanelAction action);
}
