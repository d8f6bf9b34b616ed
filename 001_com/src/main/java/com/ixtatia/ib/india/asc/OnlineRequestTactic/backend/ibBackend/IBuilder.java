package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.ibBackend;

import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Generic builder
 * 
 * @param <T> the pattern interface to implement
 */
public interface IBuilder<T> {

    /**
     * Builds the instance of the interface and populates it based on the data of
     * this instance.
     * 
     * @return the interface to return the instance
     */
    T build() throws ControlFlowException;

}
