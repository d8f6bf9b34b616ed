/*
 * Wraps the pre-condition content panel in the default panel view with its button panel. Model
 * updates go straight to the content panel, and each bound button is made enabled and visible at
 * the moment it is bound.
 */
package com.ixtatia.ib.main.onlineoffline.precondition.details;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

import javax.swing.JPanel;

/**
 * View to show the On-Off Pre-conditions
 *
 */
public class OnOffPreconditionDetailView extends DefaultPanelView implements IOnOffPreconditionDetailView {

	private static final long serialVersionUID = -4891663657699740510L;

	private final OnOffPreconditionDetailContentPanel preconditionDetailPanel;

	public OnOffPreconditionDetailView(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper) {
		super(componentFactory, textBlockMapper, false);
		preconditionDetailPanel = new OnOffPreconditionDetailContentPanel(textBlockMapper);
		setContentPanel(preconditionDetailPanel);
	}

	@Override
	protected void setContentPanel(JPanel contentPanel) {
		// Non-opaque, so the white background set on the content panel is not painted and the
		// surrounding view shows through.
		contentPanel.setOpaque(false);
		setName("OnOffPreConDetailView");
		super.setContentPanel(contentPanel);
		// Turned off so buttons stay enabled after a click; enabling or disabling REFRESH is left
		// to its enablement handler.
		getButtonPanel().setAutoDisableButtonsOnClick(false);
	}

	@Override
	public void update(IOnOffPreconditionDetailViewModel model) {
		preconditionDetailPanel.update(model);
	}

	@Override
	public void bindAction(final ButtonPanelElement element, final ButtonPanelAction action) {
		getButtonPanel().bindAction(element, action);
		getButtonPanel().setButtonEnabledAndVisible(element, true);
	}

}
