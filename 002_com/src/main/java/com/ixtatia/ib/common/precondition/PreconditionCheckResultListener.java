package com.ixtatia.ib.common.precondition;

import com.ixtatia.ib.common.abortutil.IIbAbortCause;
import com.ixtatia.ib.common.util.FunctionListener;

import java.util.List;

/**
 * Listener for precondition check results performed by a {@link IPreconditionChecker}
 */
interface PreconditionCheckResultListener extends FunctionListener<List<PreconditionCheckResult>, PreconditionCheckException>{

    /**
     * {@inheritDoc}
     */
    @Override
    void functionSuccessful(List<PreconditionCheckResult> result);

    /**
     * {@inheritDoc}
     */
    @Override
    void functionError(PreconditionCheckException error);

    /**
     * {@inheritDoc}
     */
    @Override
    void functionAborted(IIbAbortCause abortCause);

}
