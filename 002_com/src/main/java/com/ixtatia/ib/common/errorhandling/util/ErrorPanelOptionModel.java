/*
 * Holds the currently selected error-panel option and fires a property change named
 * PROP_SELECTED_OPTION whenever it is set.
 */
package com.ixtatia.ib.common.errorhandling.util;

import com.ixtatia.ib.common.data.AbstractDataModel;

public class ErrorPanelOptionModel extends AbstractDataModel {

	private ErrorPanelOptionsElement selectedElement;

	public static final String PROP_SELECTED_OPTION = "selectedOption";

	public ErrorPanelOptionsElement getSelectedElement() {
		return selectedElement;
	}

	public void setSelectedElement(final ErrorPanelOptionsElement selectedOption) {
		// The previous value is captured before the overwrite so listeners receive both the old
		// and the new selection.
		ErrorPanelOptionsElement oldSelection = selectedElement;
		selectedElement = selectedOption;
		firePropertyChange(PROP_SELECTED_OPTION, oldSelection, selectedElement);
	}

}
