package com.ixtatia.ib.vp.copymodule.clean;

/**
 * Exception for search.
 */
class SearchException extends Exception {
    /**
     * Exception with message
     * @param message Message of exception
     */
    public SearchException(String message) {
        // Only a message is kept, and no cause is chained.
        super(message);
    }
}
