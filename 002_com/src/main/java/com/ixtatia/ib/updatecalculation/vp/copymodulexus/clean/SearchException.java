/*
 * Signals that a collector could not select enough items to clean.
 */
package com.ixtatia.ib.updatecalculation.vp.copymodulexus.clean;

class SearchException extends Exception {
    SearchException(String message) {
        super(message);
    }
}
