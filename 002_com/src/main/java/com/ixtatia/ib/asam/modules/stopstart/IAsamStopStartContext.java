/*
 * Supplies the stop and start operations, together with the delay and ignore-exception settings
 * that AsamStopStartModule applies between them.
 */
package com.ixtatia.ib.asam.modules.stopstart;

import com.ixtatia.ib.asam.AsamAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface IAsamStopStartContext {

    long getDelayInMs();

    boolean isIgnoreException();

    void stopCommunication() throws AsamAccessException, ControlFlowException;

    void startCommunication() throws AsamAccessException, ControlFlowException;

}
