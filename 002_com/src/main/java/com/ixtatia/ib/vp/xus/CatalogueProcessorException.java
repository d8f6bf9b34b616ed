/*
 * Checked exception carrying a message and cause, constructible only within this package.
 */
package com.ixtatia.ib.vp.xus;

public class CatalogueProcessorException extends Exception {

    CatalogueProcessorException(String message, Throwable cause) {
        super(message, cause);
    }
}
