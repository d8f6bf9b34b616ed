/*
 * Swing view for the VP fallback: a default panel view whose content is a VpFallbackContentPanel
 * built from the model, with a button panel that the presenter fills through bindAction and
 * re-enables through reenableButtons.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.fallback;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

public class VpFallbackView extends DefaultPanelView implements IVpFallbackView {

    /*
     * Instance fields.
     */

    private final VpFallbackContentPanel contentPanel;

    /*
     * Construction.
     */

    public VpFallbackView(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper, final VpFallbackViewModel model) {
        super(componentFactory, textBlockMapper, true);
        setName("VpFallbackView");

        contentPanel = new VpFallbackContentPanel(componentFactory, textBlockMapper, model);
        setContentPanel(contentPanel);
    }

    /*
     * Public API methods.
     */

    @Override
    public void reenableButtons() {
        getButtonPanel().enableAll();
    }

    @Override
    public void bindAction(final ButtonPanelElement buttonElement, final ButtonPanelAction action) {
        // Binding also makes the button visible and enabled, so buttons that are never bound stay
        // in the button panel's own state.
        getButtonPanel().bindAction(buttonElement, action);
        getButtonPanel().setButtonEnabledAndVisible(buttonElement, true);
    }

}
