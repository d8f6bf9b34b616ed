/*
 * Wraps a content panel in a default panel view that has a button panel. Listener registration,
 * model updates and reads of the entered text go to the panel, and control of the NEXT button goes
 * to the button panel. Model updates and focus requests are deferred through invokeLaterTolerant,
 * but listener calls and the entered-text read reach the panel at once.
 */
package com.ixtatia.ib.common.gui.views.hwpartnumber;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.filter.DocumentSizeFilter;
import com.ixtatia.ib.ui.components.filter.FirstCharacterFixedDocumentFilter;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

public class HardwarePartnumberManualEntryView extends
		DefaultPanelView
		implements
			IHardwarePartnumberManualEntryView {

	/**
	 * Created once in the constructor and installed as the content panel; every data and listener
	 * call below is forwarded to it.
	 */
	private final HardwarePartnumberManualEntryContentPanel contentPanel;

	public HardwarePartnumberManualEntryView(ComponentFactory componentFactory, ITextBlockMapper tbMapper) {
		super(componentFactory, tbMapper, true);

		// Same string that getViewName returns, so rename both together.
		setName("VP Hardware Partnumber Manual Entry View");

		contentPanel = new HardwarePartnumberManualEntryContentPanel(componentFactory, tbMapper);
		contentPanel.setName("HwPartnumberManualEntryView");
		setContentPanel(contentPanel);
	}

	@Override
	public void addPartnumberInputListener(PartnumberInputListener partnumberInputListener) {
		contentPanel.addPartnumberInputListener(partnumberInputListener);
	}

	@Override
	public void removePartnumberInputListener(PartnumberInputListener partnumberInputListener) {
		contentPanel.removePartnumberInputListener(partnumberInputListener);
	}

	@Override
	public String getViewName() {
		return "VP Hardware Partnumber Manual Entry View";
	}

	@Override
	public String getEnteredHwPartnumber() {
		return contentPanel.getEnteredHwPartnumber();
	}

	@Override
	public void update(final IHardwarePartnumberManualEntryViewModel uiModel) {
		// Both steps share one deferred task, so every update installs a new input filter right
		// after the panel takes the new model.
		IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> {
			contentPanel.update(uiModel);
			// The manual entry input is limited to 11 characters
			contentPanel.setPartnumberInputFilter(
					new FirstCharacterFixedDocumentFilter(
							DocumentSizeFilter.create(11)));
		});
	}

	@Override
	public void setFocusToTextfield() {
		IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> contentPanel.setFocusToTextfield());
	}

	@Override
	public void bindAction(ButtonPanelElement element, ButtonPanelAction action) {
		getButtonPanel().bindAction(element, action);
	}

	@Override
	public void enableNextButton(boolean enabled) {
		// Only the NEXT element is touched; other button panel elements keep their state.
		getButtonPanel().setButtonEnabled(ButtonPanelElement.NEXT, enabled);
	}

	@Override
	public void setNextButtonVisible(boolean visible) {
		getButtonPanel().setButtonVisible(ButtonPanelElement.NEXT,
				visible);
	}
}
