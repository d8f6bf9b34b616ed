/*
 * Ensures the global ping is set up, as one step of an ECU creation order. The task delegates to
 * the shared EcuCreationOrderContext, which decides whether to create a ping or keep the one that
 * already exists.
 */
package com.ixtatia.ib.common.util.ecu.ecucreationorder.ecucreationordertasks;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.ecu.AbstractEcuCreationTask;
import com.ixtatia.ib.common.util.ecu.EcuCreationOrderContext;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.ecu.creator.EcuInitTask;
import com.ixtatia.ib.india.ping.PingException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * This task initializes the global ping if necessary. If it already is initialized, it will leave the existing one as it is.
 */
public class InitGlobalPingTaskIfNecessary extends AbstractEcuCreationTask {

    private final static IBProtocol logger = IBProtocol.getLogger(InitGlobalPingTaskIfNecessary.class);

    public InitGlobalPingTaskIfNecessary(final EcuInitTask task, final EcuCreationOrderContext context) {
        super(task, context);
    }

    @Override
    public ModuleResultType apply() throws ControlFlowException, PingException, EcuUtilityException {
        logger.debug("Initializing global ping (if necessary).");
        // Any PingException, EcuUtilityException or ControlFlowException from the context passes
        // to the caller unchanged; PASSED is returned only when this call completes.
        getContext().initGlobalPingIfNecessary();
        return ModuleResultType.PASSED;
    }
}
