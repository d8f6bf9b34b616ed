package com.ixtatia.ib.vp.copymodulexus.usb;

/**
 * Thrown when there is no USB drive to choose or the chosen path has no root.
 */
@SuppressWarnings("serial") // no need to serialize this because it is only used for control flow
class NoUsbDrivesFoundException extends Exception {
}
