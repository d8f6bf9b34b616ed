package com.ixtatia.ib.asam.modules.stopstart;

import com.ixtatia.ib.asam.AsamAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Start is attempted only after stop has returned, or after its AsamAccessException was ignored by
 * the context.
 */
public interface IAsamStopStartModule {

    /**
     * Stops communication, waits for the configured delay and then starts it again.
     * 
     * <b>Note:</b> the delay time while waiting (after stop comm, before start comm) can be
     * configured with {@link AsamStopStartBuilder#createAsamStopStartModule(long)}.
     * 
     * @throws AsamAccessException
     * @throws ControlFlowException
     */
    void stopStartCommunication() throws ControlFlowException, AsamAccessException;

}
