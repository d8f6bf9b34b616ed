/*
 * Declares an abort check: isAborted reports the state, and throwAbortExceptionIfNecessary may
 * throw ControlFlowException, given a lock object and a message.
 */
package com.ixtatia.flashtactic.common.util.thread;

import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface IIbAbortSupporter
{
    public void throwAbortExceptionIfNecessary(Object lockObject, String msg) throws ControlFlowException;

    public boolean isAborted();
}
