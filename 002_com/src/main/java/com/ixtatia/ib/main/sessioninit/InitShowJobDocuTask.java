package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.common.util.init.InitResultCollector;

/**
 * Set show job documentation to true in case of MANUAL STARTUP.
 * 
 */
final class InitShowJobDocuTask extends SessionInitTask {

    private final InitResultCollector initResultCollector;
    private final IbSession ibSession;

    /**
     * @param initResultCollector
     *            the initResultCollector
     * @param ibSession
     *            the ibSession
     */
    InitShowJobDocuTask(InitResultCollector initResultCollector, IbSession ibSession) {
        super("Set show job documentation to true");
        this.ibSession = ibSession;
        this.initResultCollector = initResultCollector;
    }

    @Override
    protected void checkPreconditions() {
        Preconditions.checkNotNull(ibSession, new IllegalArgumentException("IbSession must not be null"));
        Preconditions.checkNotNull(initResultCollector, new IllegalArgumentException("InitResultCollector must not be null"));
    }

    @Override
    protected void run() {

        // Set showJobDoc to TRUE only in case of manual startup
        IbBusinessCase businessCase = ibSession.getProcessModel().getProcessBusinessCase();
        // Only MANUAL_STARTUP sets the flag. Other cases leave it as it was, because it is never
        // set to false here. run also expects the session to have a process model.
        if (businessCase == IbBusinessCase.MANUAL_STARTUP) {
            ibSession.setShowJobDocumentation(true);
        }
    }

}
