package com.ixtatia.ib.vp.copymodulerds.exception;

import com.ixtatia.ib.vp.common.copymodule.ID;

/**
 * This interface is used for exceptions which can provide a
 * {@link ID}. 
 * 
 *
 */
public interface ExceptionIDSupport {
    /**
     * Returns the {@link ID} of the exception
     * @return The {@link ID} of the exception
     */
    ID getId();
}
