/*
 * Checked exception for a missing size that carries an ID, stored as given and returned through
 * getId.
 */
package com.ixtatia.ib.vp.common.copymodule;

import com.ixtatia.ib.updatecalculation.vp.common.copymodule.ID;

public class MissingSizeException extends Exception implements ExceptionIDSupport {

    private final ID id;

    public MissingSizeException(String message, ID id) {
        super(message);
        this.id = id;
    }

    @Override
    public ID getId() {
        return id;
    }

}
