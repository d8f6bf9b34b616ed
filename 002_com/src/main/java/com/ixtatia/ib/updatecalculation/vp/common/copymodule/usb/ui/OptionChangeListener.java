package com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui;

/**
 * Listener interface for usb option updates.
 */
interface OptionChangeListener {

    /**
     * Called with the option the user picked; CopyToUsbView stores it in its selected option
     * model.
     */
    void optionChanged(CopyToUsbOptionsElement selectedOption);
}
