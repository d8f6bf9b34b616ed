/*
 * Maps a precondition to the checker that evaluates it, throwing PreconditionCheckException when
 * none can be built.
 */
package com.ixtatia.ib.common.precondition.internal;

import com.ixtatia.ib.common.precondition.Precondition;
import com.ixtatia.ib.common.precondition.PreconditionCheckException;

public interface IInternalPreconditionCheckerFactory {
	IInternalPreconditionChecker getChecker(Precondition precondition) throws PreconditionCheckException;
}
