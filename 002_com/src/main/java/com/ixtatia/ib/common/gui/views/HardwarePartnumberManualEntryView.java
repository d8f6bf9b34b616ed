/*
 * Swing view for typing in a hardware part number, built on a DefaultPanelView with its own
 * content panel. Listener registration, reading the entered text and moving focus to the field are
 * forwarded to the content panel. Binding actions to the NEXT button, enabling it and showing it
 * go to the button panel inherited from DefaultPanelView. update and setFocusToTextfield do not
 * touch the components directly but hand their work to
 * IbSwingUtilitiesWithLogging.invokeLaterTolerant.
 */
package com.ixtatia.ib.common.gui.views;

import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelAction;
import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelElement;
import com.ixtatia.ib.common.gui.components.defaults.DefaultPanelView;
import com.ixtatia.ib.ui.components.filter.DocumentSizeFilter;
import com.ixtatia.ib.ui.components.filter.FirstCharacterFixedDocumentFilter;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;

/**
 * View for the manual entry of a hardware part number.
 *
 */
public class HardwarePartnumberManualEntryView extends DefaultPanelView implements IHardwarePartnumberManualEntryView {

	private final HardwarePartnumberManualEntryContentPanel contentPanel;
	
	public HardwarePartnumberManualEntryView() {
		super(true);
		this.contentPanel = new HardwarePartnumberManualEntryContentPanel();
		contentPanel.setName("HwPartnumberManualEntryView");
		this.setContentPanel(contentPanel);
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
	public void update(IHardwarePartnumberManualEntryViewModel uiModel) {
		IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> {
			contentPanel.update(uiModel);
			// A new filter is installed on every update. Its limit of 11 characters fits an
			// optional leading A plus ten digits, the form TextFieldHwPartnumberInputColorHandler
			// accepts; for example, A1234567890 is 11 characters.
			contentPanel.setPartnumberInputFilter(new FirstCharacterFixedDocumentFilter(new DocumentSizeFilter(11)));
		});
	}

	@Override
	public void setFocusToTextfield() {
		IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> {
			contentPanel.setFocusToTextfield();
		});
	}

	@Override
	public void bindAction(ButtonPanelElement element, ButtonPanelAction action) {
		this.getButtonPanel().bindAction(element, action);
	}

	@Override
	public void enableNextButton(boolean enabled) {
		this.getButtonPanel().setButtonEnabled(ButtonPanelElement.NEXT, enabled);
	}

	@Override
	public void setNextButtonVisible(boolean visible) {
		this.getButtonPanel().setButtonVisible(ButtonPanelElement.NEXT, visible);
	}

}
