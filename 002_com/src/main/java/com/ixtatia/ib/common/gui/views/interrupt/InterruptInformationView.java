/*
 * Interrupt information screen that places an InterruptInformationContentPanel inside the
 * DefaultPanelView frame. update passes the model to the content panel on the Swing event thread,
 * and the button methods act on the Next button of the inherited ButtonPanel.
 */
package com.ixtatia.ib.common.gui.views.interrupt;

import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelAction;
import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelElement;
import com.ixtatia.ib.common.gui.components.defaults.DefaultPanelView;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;

public class InterruptInformationView extends DefaultPanelView implements IInterruptInformationView {

	private final InterruptInformationContentPanel contentPanel;

	public InterruptInformationView(String name, ComponentFactory componentFactory, ITextBlockMapper tbMapper) {
		// Screenshot saving on, plus the scrollable layout and visible button panel from the
		// one-argument constructor.
		super(true);
		contentPanel = new InterruptInformationContentPanel(name, tbMapper, componentFactory);
		setContentPanel(contentPanel);
	}

	/**
	 * Returns the name passed to the constructor, stored on the content panel.
	 */
	@Override
	public String getViewName() {
		return contentPanel.getName();
	}

	@Override
	public void update(final IInterruptInformationViewModel uiModel) {
		// invokeLaterTolerant queues the rebuild and returns at once, so the old content may still
		// be showing when update returns.
		IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> {
			contentPanel.update(uiModel);
		});
	}

	@Override
	public void bindAction(ButtonPanelElement element, ButtonPanelAction action) {
		getButtonPanel().bindAction(element, action);
	}

	@Override
	public void enableNextButton(boolean enabled) {
		getButtonPanel().setButtonEnabled(ButtonPanelElement.NEXT, enabled);
	}

	@Override
	public void setNextButtonVisible(boolean visible) {
		getButtonPanel().setButtonVisible(ButtonPanelElement.NEXT, visible);
	}
}
