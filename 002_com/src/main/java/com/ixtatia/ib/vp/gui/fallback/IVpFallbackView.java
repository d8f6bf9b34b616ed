/*
 * View side of the fallback screen: it lets the presenter attach an action to a button panel
 * element and enable the buttons again afterwards.
 */
package com.ixtatia.ib.vp.gui.fallback;

import com.ixtatia.ib.ui.views.IView;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;

public interface IVpFallbackView extends IView {  

	void reenableButtons();

	void bindAction(ButtonPanelElement buttonSave, ButtonPanelAction action);

}
