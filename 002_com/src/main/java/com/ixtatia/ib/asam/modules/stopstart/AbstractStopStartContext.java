/*
 * Forwards the context's stop and start calls one to one to an AsamStopComm and an AsamStartComm
 * fixed at construction. Subclasses supply the delay and the exception policy.
 */
package com.ixtatia.ib.asam.modules.stopstart;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.common.services.AsamStartComm;
import com.ixtatia.ib.asam.common.services.AsamStopComm;
import com.teradyne.ds.gradex.exception.ControlFlowException;

abstract class AbstractStopStartContext implements IAsamStopStartContext {

    private final AsamStopComm stopComm;
    private final AsamStartComm startComm;

    /**
     * Neither service is checked here, so a null one fails only when its method is first called.
     */
    AbstractStopStartContext(AsamStopComm stopComm, AsamStartComm startComm) {
        this.stopComm = stopComm;
        this.startComm = startComm;
    }

    @Override
    public void stopCommunication() throws AsamAccessException, ControlFlowException {
        stopComm.stopCommunication();
    }

    @Override
    public void startCommunication() throws AsamAccessException, ControlFlowException {
        startComm.startCommunication();
    }
}
