/*
 * Contract for one internal precondition check; it may throw a ControlFlowException instead of
 * returning a result.
 */
package com.ixtatia.ib.common.precondition.internal;

import com.ixtatia.ib.common.precondition.PreconditionCheckResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface IInternalPreconditionChecker {
	PreconditionCheckResult execute() throws ControlFlowException;
}
