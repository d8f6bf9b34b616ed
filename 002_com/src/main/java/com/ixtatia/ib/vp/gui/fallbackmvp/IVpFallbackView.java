/*
 * View contract for the fallback screen: the presenter sets its content panel, binds actions to
 * button panel elements and re-enables buttons after a load or save ends.
 */
package com.ixtatia.ib.vp.gui.fallbackmvp;

import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelAction;
import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelElement;
import com.ixtatia.ib.ui.views.IView;

import javax.swing.JPanel;

public interface IVpFallbackView extends IView {

	void setContentPanel(JPanel contentPanel);
	void reenableButtons();

	void bindAction(ButtonPanelElement layoutComponent, ButtonPanelAction action);

}
