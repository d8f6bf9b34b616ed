/*
 * Wraps the vedoc-code content panel in a standard panel view with a back button. update passes
 * the code list to the content panel, and setBackAction binds the given action to the BACK button
 * and makes that button enabled and visible.
 */
package com.ixtatia.ib.india.nrc;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

import java.util.List;

public class NrcMaskeSaCodesView extends DefaultPanelView implements INrcMaskeSaCodesView {
	private static final long serialVersionUID = 1L;
	private final NrcMaskeSaCodesContenPanel contentPanel;

	
	public NrcMaskeSaCodesView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper) {
		super(componentFactory, textBlockMapper, true);
		contentPanel = new NrcMaskeSaCodesContenPanel(textBlockMapper, componentFactory);
		setContentPanel(contentPanel);
		// Takes the content panel's white background so the view and its content match.
		setBackground(contentPanel.getBackground());
		this.getButtonPanel().setAutoDisableButtonsOnClick(false);

	}

	@Override
	public void setBackAction(ButtonPanelAction action) {
		// The BACK button is enabled and shown only when an action is bound to it here.
		getButtonPanel().bindAction(ButtonPanelElement.BACK, action);
		getButtonPanel().setButtonEnabledAndVisible(ButtonPanelElement.BACK, true);

	}

	@Override
	public void update(List<String> saCodes) {
		contentPanel.update(saCodes);

	}

}
