/*
 * Builds one object of type T and may fail with any of three checked exceptions.
 */
package com.ixtatia.ib.common;

import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface IBuilder<T> {
    T build() throws ControlFlowException, EcuBlServiceException, BuilderException;
}
