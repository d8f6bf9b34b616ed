/*
 * Delegates to the context's checkEcuIndiaToolEnabled; the step returns PASSED whenever that call
 * returns, so any failure has to surface as a thrown EcuUtilityException or ControlFlowException.
 */
package com.ixtatia.ib.common.util.ecu.ecucreationorder.ecucreationordertasks;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.ecu.AbstractEcuCreationTask;
import com.ixtatia.ib.common.util.ecu.EcuCreationOrderContext;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.ecu.creator.EcuInitTask;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class EcuCreationTaskCheckEcuIndiaToolEnabled extends AbstractEcuCreationTask {
    private static final IBProtocol logger = IBProtocol.getLogger(EcuCreationTaskCheckEcuIndiaToolEnabled.class);
    
    public EcuCreationTaskCheckEcuIndiaToolEnabled(EcuInitTask task, EcuCreationOrderContext context){
        super(task, context);
    }

    @Override
    public ModuleResultType apply() throws EcuUtilityException, ControlFlowException {
        logger.debug("Check if EcuIndiaTool is enabled.");
        // No value is read from the check; reaching the next line only means it did not throw.
        getContext().checkEcuIndiaToolEnabled();
        return ModuleResultType.PASSED;
    }

}
