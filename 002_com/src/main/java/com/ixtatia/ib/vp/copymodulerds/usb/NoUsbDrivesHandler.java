/*
 * Callback for when the save action finds no USB drive.
 */
package com.ixtatia.ib.vp.copymodulerds.usb;

@FunctionalInterface
interface NoUsbDrivesHandler {

    void signalNoUsbDrivesToUser();
}
