/*
 * Checked exception for copy failures that carries an ID alongside the message and the optional
 * cause.
 */
package com.ixtatia.ib.vp.common.copymodule;

import com.ixtatia.ib.updatecalculation.vp.common.copymodule.ID;

/**
 * For thrown exceptions in the Copymodule.
 */
public class CopyModuleException extends Exception {

    /**
     * Neither constructor checks it, so it may be null.
     */
    private final ID id;

    public CopyModuleException(String message, ID id) {
        super(message);
        this.id = id;
    }

    public CopyModuleException(String message, Throwable cause, ID id) {
        super(message, cause);
        this.id = id;
    }

    public ID getId() {
        return id;
    }

}
