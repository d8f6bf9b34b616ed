/*
 * Swing view of the fallback screen: a default panel view whose content is the fallback content
 * panel built from the model, with a button panel through which the presenter binds its actions.
 */
package com.ixtatia.ib.vp.gui.fallback;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

public class VpFallbackView extends DefaultPanelView implements IVpFallbackView {

    private final VpFallbackContentPanel contentPanel;

    /**
     * Creates a new VpFallbackView
     *
     * @param componentFactory the componentFactory
     * @param textBlockMapper  the textBlockMapper
     * @param model            the viewModel
     */
    public VpFallbackView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper, VpFallbackViewModel model) {
    	super(componentFactory, textBlockMapper, true);
        setName(VpFallbackView.class.getSimpleName()); //$NON-NLS-1$
    	contentPanel = new VpFallbackContentPanel(componentFactory, textBlockMapper, model);
        setContentPanel(contentPanel);
    }

    @Override
    public void reenableButtons() {
        // Enables all panel buttons at once, not only the one that was pressed.
        getButtonPanel().enableAll();
    }

	@Override
	public void bindAction(ButtonPanelElement buttonElement, ButtonPanelAction action) {
		getButtonPanel().bindAction(buttonElement, action);
		// Binding alone leaves the button's state as it was; this call makes the button both
		// visible and enabled.
		getButtonPanel().setButtonEnabledAndVisible(buttonElement, true);
	}
}
