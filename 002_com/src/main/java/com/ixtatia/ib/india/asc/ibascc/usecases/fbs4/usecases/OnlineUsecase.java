/*
 * Contract for a use case run against the backend, with precondition checks separate from execute,
 * which returns a typed result.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases;

import com.ixtatia.ib.domain.backend.exception.BackendPreconditionException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;

public interface OnlineUsecase<T> extends UsecaseModel {
   void checkPreconditions() throws BackendPreconditionException;

   T execute() throws IbBackendException;
}
