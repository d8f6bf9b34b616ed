/*
 * Swing view that sets the pre-flash coding panel as the content of a default panel view and gives
 * the presenter access to its button panel. Binding an action both attaches it to the Yes or No
 * button and makes that button enabled and visible.
 */
package com.ixtatia.ib.flash.guis;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

public class PreFlashSaveCodingView extends DefaultPanelView implements IPreFlashSaveCodingView {

	private static final long serialVersionUID = -3821519167249001560L;

	private final PreFlashSaveCodingPanel preFlashSaveCodingPanel;

	public PreFlashSaveCodingView(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper) {
		super(componentFactory, textBlockMapper, false);
		
        setName("PreFlashSaveCodingView"); //$NON-NLS-1$

		// The panel loads its own factory and texts from the service registry, and does not use
		// the factory and mapper passed to this constructor.
		preFlashSaveCodingPanel = new PreFlashSaveCodingPanel();
		setContentPanel(preFlashSaveCodingPanel);
	}

	@Override
	public void bindYesAction(final YesAction yesAction) {
		getButtonPanel().bindAction(ButtonPanelElement.YES, yesAction);
		getButtonPanel().setButtonEnabledAndVisible(ButtonPanelElement.YES, true);
	}

	@Override
	public void bindNoAction(final NoAction noAction) {
		getButtonPanel().bindAction(ButtonPanelElement.NO, noAction);
		getButtonPanel().setButtonEnabledAndVisible(ButtonPanelElement.NO, true);
	}

	@Override
	public void reenableAllButtons() {
		getButtonPanel().enableAll();
	}

	@Override
	public String getViewName() {
		// Returns the same string that the constructor sets as the component name.
		return "PreFlashSaveCodingView"; //$NON-NLS-1$
	}
}
