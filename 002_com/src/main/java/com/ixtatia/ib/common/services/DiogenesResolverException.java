package com.ixtatia.ib.common.services;

/**
 * Exception indicating a problem when resolving a diogenesName to an url
 */
public class DiogenesResolverException extends Exception {

    /**
     * The constructors are package-private, so only this package can create it.
     */
    DiogenesResolverException(String message) {
        super(message);
    }

    DiogenesResolverException(String message, Exception e) {
        super(message, e);
    }

}
