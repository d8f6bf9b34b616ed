/*
 * Checked exception carrying only a message, signalling that no USB drive was found.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb;

public class NoUsbDrivesFoundException extends Exception {

    public NoUsbDrivesFoundException(String message) {
        super(message);
    }
}
