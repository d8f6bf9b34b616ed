package com.ixtatia.ib.scn.gui;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

/**
 * Swing view for the SCN fallback screen: a default panel view that takes its content from
 * MScnFallbackContentPanel, built from the view model, and passes button operations to the
 * inherited button panel.
 */
public class ScnFallbackView extends DefaultPanelView implements IScnFallbackView {

    private static final long serialVersionUID = -4891663657699740510L;

    private final MScnFallbackContentPanel contentPanel;

    public ScnFallbackView(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper,
            final ScnFallbackViewModel model) {
        super(componentFactory, textBlockMapper, true);

        // Gives the view a fixed component name, as the content panel does for its ECU table.
        setName("ScnFallbackView");

        contentPanel = new MScnFallbackContentPanel(componentFactory, textBlockMapper, model);
        setContentPanel(contentPanel);
    }

    @Override
    public void reenableAllButtons() {
        getButtonPanel().enableAll();
    }

    @Override
    public void bindAction(final ButtonPanelElement buttonPanelElement, final ButtonPanelAction action) {
        getButtonPanel().bindAction(buttonPanelElement, action);
        // Binding an action also makes its button enabled and visible, so the presenter's
        // configureActions decides which buttons the user sees.
        getButtonPanel().setButtonEnabledAndVisible(buttonPanelElement, true);
    }
}
