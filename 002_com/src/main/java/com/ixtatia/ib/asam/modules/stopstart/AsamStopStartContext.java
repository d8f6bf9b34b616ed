/*
 * Holds the delay and the ignore-exception flag fixed at construction and returns them unchanged.
 * The delay is not range-checked, so any long value is passed on to whoever reads it.
 */
package com.ixtatia.ib.asam.modules.stopstart;

import com.ixtatia.ib.asam.common.services.AsamStartComm;
import com.ixtatia.ib.asam.common.services.AsamStopComm;

class AsamStopStartContext extends AbstractStopStartContext {

    private final boolean ignoreException;
    private final long delayInMs;

    public AsamStopStartContext(AsamStopComm stopComm, AsamStartComm startComm, long delay,
            boolean ignoreException) {
        super(stopComm, startComm);
        this.delayInMs = delay;
        this.ignoreException = ignoreException;
    }

    @Override
    public long getDelayInMs() {
        return delayInMs;
    }

    @Override
    public boolean isIgnoreException() {
        return ignoreException;
    }

}
