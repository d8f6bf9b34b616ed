/*
 * Builds a ping manager from a ping context that the task context creates, then hands it to the
 * context, which installs it on the shared IB manager. A Success entry is recorded afterwards. The
 * preconditions require the session, its global communication error check executor, its data
 * model, its vehicle data and the collector to be non-null.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.common.util.init.InitResultType;
import com.ixtatia.ib.ping.IPingManager;
import com.ixtatia.ib.ping.PingContext;
import com.ixtatia.ib.ping.PingManager;

/**
 * Initialize ping instance task. <br>
 * This class is responsible for loading the ping instance from India.
 * 
 */
final class InitPingInstanceTask extends SessionInitTask {

    private final InitResultCollector initResultCollector;
    private final InitPingInstanceTaskContext context;

    /**
     * Instantiates a new init ping instance task.
     *
     * @param initResultCollector
     *            the initResultCollector
     * @param context
     *            the context
     */
    InitPingInstanceTask(InitResultCollector initResultCollector, InitPingInstanceTaskContext context) {
        super("Initialize Ping Instance");
        this.initResultCollector = initResultCollector;
        this.context = context;
    }

    @Override
    protected void checkPreconditions() {
        // Each check reads through the session in turn, so a null session fails before any of its
        // members are read.
        IbSession ibSession = context.getIbSession();
        Preconditions.checkNotNull(ibSession, new IllegalArgumentException("IbSession must not be null"));
        Preconditions.checkNotNull(ibSession.getGlobalPubCommErrorCheckExecutor(),
                new IllegalArgumentException("GlobalPubCommErrorCheckExecutor must not be null"));

        Preconditions.checkNotNull(ibSession.getDataModel(), new IllegalArgumentException("ib data model must not be null"));
        Preconditions.checkNotNull(ibSession.getDataModel().getVehicleData(), new IllegalArgumentException("vehicle data must not be null"));
        Preconditions.checkNotNull(initResultCollector, new IllegalArgumentException("InitResultCollector must not be null"));

    }

    @Override
    protected void run() {
        // The recorded label is fixed here and is separate from the task description passed to the
        // superclass.
        final String descriptionOfInitTask = "Load ping instance from india";
        final PingContext pingContext = context.createPingContext();
        final IPingManager pingManager = new PingManager(pingContext);
        context.setPingManager(pingManager);
        // Success is added whenever creating and handing off the manager returns without an
        // exception.
        initResultCollector.addInitResult(descriptionOfInitTask, InitResultType.Success);

    }

}
