/*
 * View contract for manual part number entry. Callers push model data through update, bind button
 * actions, enable or show the NEXT button, register part number listeners, read the entered text
 * and move focus to the input field.
 */
package com.ixtatia.ib.common.gui.views;

import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelAction;
import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelElement;
import com.ixtatia.ib.ui.views.IView;

public interface IHardwarePartnumberManualEntryView extends IView {

	void update(IHardwarePartnumberManualEntryViewModel uiModel);
	
	void bindAction(ButtonPanelElement element, ButtonPanelAction action);
	
	String getEnteredHwPartnumber();
	
	void enableNextButton(boolean enabled);
	
	void addPartnumberInputListener(PartnumberInputListener partnumberInputListener);

	void removePartnumberInputListener(PartnumberInputListener partnumberInputListener);

	void setNextButtonVisible(boolean visible);
	
	void setFocusToTextfield();
	
}
