/*
 * Checked exception thrown by SGDEBuilder.build. Both constructors are package-private, so only
 * code in this package can create it.
 */
package com.ixtatia.ib.scn.util.sgde;

public class SGDEBuilderException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Used when JAXB or IO errors are wrapped, keeping the original exception as the cause.
     */
    SGDEBuilderException(String message, Exception e) {
        super(message, e);
    }

    SGDEBuilderException(String message) {
        super(message);
    }
}
