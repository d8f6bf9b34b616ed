/*
 * Holds the user's current choice in the copy-to-USB UI and reports each change as a
 * PROP_SELECTED_OPTION property change. The choice starts as UNDEFINED.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui;

import com.ixtatia.ib.common.data.AbstractDataModel;

/**
 * The internal data model for this feature.
 */
class CopyToUsbOptionModel extends AbstractDataModel {

    /** Name of the property for a selected option. */
    static final String PROP_SELECTED_OPTION = "selectedOption";

    private CopyToUsbOptionsElement selectedElement = CopyToUsbOptionsElement.UNDEFINED;

    public CopyToUsbOptionsElement getSelectedElement() {
        // A null stored by the setter is reported as UNDEFINED.
        return selectedElement != null ? selectedElement : CopyToUsbOptionsElement.UNDEFINED;
    }

    public void setSelectedElement(CopyToUsbOptionsElement selectedElement) {
        CopyToUsbOptionsElement oldSelection = this.selectedElement;

        this.selectedElement = selectedElement;

        // The old and new values are fired as stored, so setting null fires null even though the
        // getter then returns UNDEFINED.
        firePropertyChange(PROP_SELECTED_OPTION, oldSelection, this.selectedElement);
    }

}
