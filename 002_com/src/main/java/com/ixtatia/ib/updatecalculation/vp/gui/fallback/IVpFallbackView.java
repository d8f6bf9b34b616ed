package com.ixtatia.ib.updatecalculation.vp.gui.fallback;

import com.ixtatia.ib.ui.views.IView;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;

/**
 * View side of the fallback screen. A button shows up only after an action has been bound to it
 * through bindAction.
 */
public interface IVpFallbackView extends IView {

    /**
     * Re-enables all buttons in the button panel.
     */
    void reenableButtons();

    /**
     * Binds the specified action to the specified button and sets the button to visible / enabled.
     *
     * @param buttonElement
     *            the button ID
     * @param action
     *            the action object
     */
    void bindAction(final ButtonPanelElement buttonElement, final ButtonPanelAction action);
}
