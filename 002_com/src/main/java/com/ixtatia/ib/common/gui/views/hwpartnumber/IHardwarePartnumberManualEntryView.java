/*
 * The presenter drives the view through this interface: it passes in a model, binds button actions
 * and reads the entered part number. It also receives input changes and controls the NEXT button
 * and text field focus.
 */
package com.ixtatia.ib.common.gui.views.hwpartnumber;

import com.ixtatia.ib.ui.views.IView;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;

public interface IHardwarePartnumberManualEntryView
		extends
			IView {

	void update(IHardwarePartnumberManualEntryViewModel uiModel);

	void bindAction(final ButtonPanelElement element, final ButtonPanelAction action);

	String getEnteredHwPartnumber();

	void enableNextButton(boolean enabled);

	void addPartnumberInputListener(PartnumberInputListener partnumberInputListener);

	void removePartnumberInputListener(PartnumberInputListener partnumberInputListener);

	void setNextButtonVisible(boolean visible);

	void setFocusToTextfield();

}
