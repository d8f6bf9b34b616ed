/*
 * Asks the context whether the Diogenes name is usable, a call that also does the Aqua logging for
 * an invalid name, and stores the answer back in the context for later steps.
 */
package com.ixtatia.ib.common.util.ecu.ecucreationorder.ecucreationordertasks;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.ecu.AbstractEcuCreationTask;
import com.ixtatia.ib.common.util.ecu.EcuCreationOrderContext;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.ecu.creator.EcuInitTask;

public class EcuCreationTaskCheckDiogenesNameIsUseableAndLogToAquaIfInvalid extends AbstractEcuCreationTask {
    private static final IBProtocol logger = IBProtocol.getLogger(EcuCreationTaskCheckDiogenesNameIsUseableAndLogToAquaIfInvalid.class);

    public EcuCreationTaskCheckDiogenesNameIsUseableAndLogToAquaIfInvalid(EcuInitTask task, EcuCreationOrderContext context) {
        super(task, context);
    }

    @Override
    public ModuleResultType apply() throws EcuUtilityException {
        logger.debug("Check, if DiogenesName is usable.");
        final boolean isDiogenesNameUseable = getContext().checkDiogenesNameIsUsableAndLogToAquaIfInvalid();
        getContext().setIsDiogenesNameUseable(isDiogenesNameUseable);
        // An unusable name is recorded as false, but the step still returns PASSED; only an
        // EcuUtilityException stops it.
        return ModuleResultType.PASSED;
    }
}
