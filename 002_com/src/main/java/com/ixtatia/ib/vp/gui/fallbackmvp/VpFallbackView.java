/*
 * Swing view for the VP fallback screen that routes button bindings and button re-enabling to its
 * button panel.
 */
package com.ixtatia.ib.vp.gui.fallbackmvp;

import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelAction;
import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelElement;
import com.ixtatia.ib.common.gui.components.defaults.DefaultPanelView;

import javax.swing.JPanel;

public class VpFallbackView extends DefaultPanelView implements IVpFallbackView {
	public VpFallbackView() {
		super(true);
		setName("VpFallbackView");
    }

    @Override
    public void setContentPanel(JPanel contentPanel) {
        super.setContentPanel(contentPanel);
    }

    @Override
    public void reenableButtons() {
        getButtonPanel().enableAll();
    }

    @Override
    public void bindAction(ButtonPanelElement element, ButtonPanelAction action) {
        // Binding also makes the button enabled and visible, so a button becomes usable only
        // through this call.
        getButtonPanel().bindAction(element, action);
        getButtonPanel().setButtonEnabledAndVisible(element, true);
    }
}
