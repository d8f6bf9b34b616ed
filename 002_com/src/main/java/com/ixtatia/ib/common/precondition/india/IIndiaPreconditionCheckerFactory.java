/*
 * Declares a factory that yields a synchronous India precondition checker or throws a check
 * exception.
 */
package com.ixtatia.ib.common.precondition.india;

import com.ixtatia.ib.common.precondition.PreconditionCheckException;

public interface IIndiaPreconditionCheckerFactory {
    public IIndiaPreconditionChecker getCheckerSync() throws PreconditionCheckException;
}
