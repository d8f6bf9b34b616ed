/*
 * A runnable unit of work that produces a result of type T.
 */
package com.ixtatia.ib.common;

import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface IModul<T> {
  T run() throws ControlFlowException, EcuBlServiceException;
}
