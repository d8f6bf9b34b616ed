package com.ixtatia.ib.common.services.abort;

import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Adds listener registration and the one-time abort or cancel notification to the check-and-throw
 * of IIbAbortSupporter.
 */
public interface IAbortService extends IIbAbortSupporter {

    /**
     * this provides the regsitering to the abort service - if an abort is notified
     * the abort service forwards it to one of the abort listeners which are registered here
     *
     * @param abortListener
     *
     * @param immediatelyAbort - if we set this to true the listener takes precedence over the normal abort listeners
     */
    public void addAbortListener(IAbortListener abortListener, boolean immediatelyAbort);

    /**
     * removes an abort listener again
     * @param abortListener
     */
    public void removeAbortListener(IAbortListener abortListener);


    /**
     * this holds the information- to abort everything-  means a complete hard abort
     */
    public boolean notifyAbort(ControlFlowException ct);

    /**
     * this holds the information- to cancel
     */
    public boolean notifyCancel(ControlFlowException ct);

    /**
     * Returns the exception stored by the first notify call, or null if none was made.
     */
    public ControlFlowException getAbortedException();





}
