/*
 * Checks that the ECU's authored India data is usable, then initializes special ECU parameters and
 * the variable monitor, all through the shared context.
 */
package com.ixtatia.ib.common.util.ecu.ecucreationorder.ecucreationordertasks;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.EcuFactoryException;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.ecu.AbstractEcuCreationTask;
import com.ixtatia.ib.common.util.ecu.EcuCreationOrderContext;
import com.ixtatia.ib.common.util.ecu.creator.EcuInitTask;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class EcuCreationTaskCheckAuthoredDataUsable extends AbstractEcuCreationTask {
    private static final IBProtocol logger = IBProtocol.getLogger(EcuCreationTaskCheckAuthoredDataUsable.class);

    public EcuCreationTaskCheckAuthoredDataUsable(EcuInitTask task, EcuCreationOrderContext context) {
        super(task, context);
    }

    @Override
    public ModuleResultType apply() throws ControlFlowException, EcuFactoryException {
        logger.debug("Check ECU authored InDia data usability.");
        // The three calls run in this order, and an exception from any one skips the rest, so
        // parameters and monitor are initialized only after the data check did not throw, and
        // PASSED means all three completed.
        getContext().checkAuthoredDataUsable();
        logger.debug("Initialize special ECU parameters.");
        getContext().initSpecialEcuParameters();
        logger.debug("Initialize variable monitor.");
        getContext().initVariableMonitor();
        return ModuleResultType.PASSED;
    }
}
