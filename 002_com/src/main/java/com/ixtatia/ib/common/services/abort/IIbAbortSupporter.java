package com.ixtatia.ib.common.services.abort;

import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface IIbAbortSupporter {

    /**
     *     implementation of the logic if a ControlFlowException should be thrown or not
     *
     * @param caller this could be used for some verbose logging
     * @param message this could be used for  some verbose logging
     * @throws ControlFlowException if it throws a Control Flow Exception
     */
    public void throwAbortExceptionIfNecessary(Object caller, String message) throws ControlFlowException ;

    /**
     * True once an abort or cancel has been recorded. IbAbortSupporter also reports true when no
     * abort service is registered.
     */
    public boolean isAborted();



}
