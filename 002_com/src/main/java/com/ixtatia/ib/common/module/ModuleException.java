/*
 * Checked exception for failed or interrupted module runs; its constructors that take a message
 * are package-private.
 */
package com.ixtatia.ib.common.module;

public class ModuleException extends Exception {
    private static final long serialVersionUID = 1l;

    public ModuleException() {
    }

    ModuleException(final String message, final Throwable cause) {
        super(message, cause);
    }

    ModuleException(final String message) {
        super(message);
    }
}
