/*
 * Receives either the chosen error handling action or the ControlFlowException that aborted the
 * callback.
 */
package com.ixtatia.ib.common.errorhandling;

import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface IErrorAuthorCallbackListener {
    void errorAuthorCallbackResult(IbErrorHandlingAction result);

    void errorAuthorCallbackAborted(ControlFlowException e);
}
