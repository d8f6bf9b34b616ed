/*
 * Callbacks reporting success, an error as a backend error definition, or a failed precondition
 * with its exception.
 */
package com.ixtatia.ib.india.asc.ibascc;

import com.ixtatia.ib.domain.backend.exception.BackendErrorDefinition;
import com.ixtatia.ib.domain.backend.exception.BackendPreconditionException;

public interface IAsccResultListener {

	void asccResultOk();

	void asccResultError(BackendErrorDefinition errorCode);

	void asccPreconditionError(BackendPreconditionException e);

}
