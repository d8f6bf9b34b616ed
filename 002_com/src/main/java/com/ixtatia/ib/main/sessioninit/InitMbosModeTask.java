/*
 * Asks the context whether the vehicle uses MBOS. If it does, the task adds the MBOS mode and
 * checks VUM availability, and a failed check only logs a warning. Either way it records a Success
 * entry whose detail shows the MBOS flag and the result of a fresh availability check.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.common.util.init.InitResultType;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.main.sessioninit.context.InitMbosModeTaskContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Initialize MBOS mode task. <br>
 * This class will check if the vehicle should be ranged into MBOS mode or no.
 */
class InitMbosModeTask extends SessionInitTask {

    private static final IBProtocol logger = IBProtocol.getLogger(InitMbosModeTask.class);

    private final InitResultCollector initResultCollector;
    private final InitMbosModeTaskContext context;

    /**
     * Instantiates a new initialize mbos mode task.
     *
     * @param initResultCollector
     *            the initResultCollector
     * @param context
     *            the context
     */
    public InitMbosModeTask(InitResultCollector initResultCollector, InitMbosModeTaskContext context) {
        super(context.getTaskDescription());
        this.initResultCollector = initResultCollector;
        this.context = context;
    }

    @Override
    protected void checkPreconditions() {
        // Only the collector is checked here, because the constructor already calls the context
        // and would fail at construction if the context were null.
        Preconditions.checkNotNull(initResultCollector, new IllegalArgumentException("InitVumModeTask initResultCollector must not be null"));
    }

    @Override
    protected void run() throws ControlFlowException, DataAccessException {
        final boolean isUseMbos = context.isUseMbos();
        if (isUseMbos) {
            logger.info("Identified MBOS vehicle");
            context.addMbosMode();
            // A failed availability check neither stops the task nor changes the recorded result
            // type.
            if (!context.checkVumAvailability()) {
                logger.warn("Identified IB vehicle update/ VUM_Mode shall be used but availability check failed");
            }
        }
        // The availability check runs again here for every vehicle, including non-MBOS ones, so
        // the detail reads for example "value isUseMbos=false vum availability=true".
        initResultCollector.addInitResult(getDescription(), InitResultType.Success, "value isUseMbos=" + isUseMbos + " vum availability="
                + context.checkVumAvailability());
    }
}
