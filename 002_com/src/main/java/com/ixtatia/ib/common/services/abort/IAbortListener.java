package com.ixtatia.ib.common.services.abort;

import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * AbortService calls at most one of these methods, once, and only on the listener that is
 * top-level at notification time.
 */
public interface IAbortListener {

    /**
     * performs an abort - this is supposed to be a hard stop that could not be continued
     * @param controlFlowException
     */
    void abort(ControlFlowException controlFlowException);

    /**
     * performs a cancel
     * @param controlFlowException
     */
    void cancel(ControlFlowException controlFlowException);





}
