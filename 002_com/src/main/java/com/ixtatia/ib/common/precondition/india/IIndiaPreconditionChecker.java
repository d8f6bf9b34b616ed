/*
 * Declares the synchronous checker contract: given the preconditions to test, it returns their
 * results, and it may throw either a check failure or a control-flow exception.
 */
package com.ixtatia.ib.common.precondition.india;

import com.ixtatia.ib.common.precondition.Precondition;
import com.ixtatia.ib.common.precondition.PreconditionCheckException;
import com.ixtatia.ib.common.precondition.PreconditionCheckResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public interface IIndiaPreconditionChecker {
    public List<PreconditionCheckResult> executeSync(List<Precondition> preconditions)
            throws PreconditionCheckException, ControlFlowException;
}
