package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.util.init.InitResultCollector;

/**
 * Logs all InitResults to different logs depending on whether this is an authoring system.
 */
class LogInitResults extends SessionInitTask {

    private final InitResultCollector initResultCollector;

    /**
     * Constructor.
     *
     * @param initResultCollector collects results for report
     */
    public LogInitResults(InitResultCollector initResultCollector) {
        super("Log init results.");
        this.initResultCollector = initResultCollector;
    }

    /**
     * Check preconditions.
     */
    @Override
    protected void checkPreconditions() {
        //No preconditions currently !!
    }

    /**
     * The entry point of the controller. Starts the controlling logic.
     *
     */
    @Override
    protected void run() {
        // Exactly one target is used: the IB protocol on authoring systems, otherwise the India
        // debug log.
        if (ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).isAuthoringSystem()) {
            initResultCollector.logToIbProtocol();
        } else {
            initResultCollector.logToIndiaDebugLog();
        }
    }
}
