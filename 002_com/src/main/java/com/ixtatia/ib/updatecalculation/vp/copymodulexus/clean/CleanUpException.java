/*
 * Checked failure raised when an item cannot be removed from disk.
 */
package com.ixtatia.ib.updatecalculation.vp.copymodulexus.clean;

public class CleanUpException extends Exception {
    CleanUpException(String message, Throwable cause) {
        super(message, cause);
    }
}
