/*
 * Runs one step and returns its result of type T.
 */
package com.ixtatia.ib.common;

import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface IModule<T> {
    T run() throws ControlFlowException, EcuBlServiceException;
}
