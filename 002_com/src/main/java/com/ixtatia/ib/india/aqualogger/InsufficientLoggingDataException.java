/*
 * Checked exception raised when too little data exists yet to pick a logging strategy.
 */
package com.ixtatia.ib.india.aqualogger;

public class InsufficientLoggingDataException extends Exception {

    InsufficientLoggingDataException(String message) {
        super(message);
    }
}
