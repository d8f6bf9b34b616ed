package com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui;

/**
 * The possible options for the user to decide.
 */
enum CopyToUsbOptionsElement {
    /** Saves the files to a USB device. */
    SAVE,

    /** Continues without saving the files to a USB device. */
    CONTINUE,

    /** An undefined value describing no action selected by the user. */
    UNDEFINED;
}
