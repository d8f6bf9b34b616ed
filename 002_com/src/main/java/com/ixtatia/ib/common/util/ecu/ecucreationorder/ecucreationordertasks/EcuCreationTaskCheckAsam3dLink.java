/*
 * Runs the context's ASAM link check; on EcuBlServiceException it logs the failure with its cause
 * and rethrows the same exception, so this step itself never returns a result other than PASSED.
 */
package com.ixtatia.ib.common.util.ecu.ecucreationorder.ecucreationordertasks;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.ecu.AbstractEcuCreationTask;
import com.ixtatia.ib.common.util.ecu.EcuCreationOrderContext;
import com.ixtatia.ib.common.util.ecu.creator.EcuInitTask;

public class EcuCreationTaskCheckAsam3dLink extends AbstractEcuCreationTask {
    private static final IBProtocol logger = IBProtocol.getLogger(EcuCreationTaskCheckAsam3dLink.class);

    public EcuCreationTaskCheckAsam3dLink(EcuInitTask task, EcuCreationOrderContext context) {
        super(task, context);
    }

    @Override
    public ModuleResultType apply() throws EcuBlServiceException {
        logger.debug("Check ASAM link.");
        try {
            getContext().checkAsam3dLink();
        } catch (EcuBlServiceException e) {
            logger.error("Check ASAM link - No Asam3dLink available", e);
            // Rethrowing passes the failure on to the caller; the error log entry is added
            // alongside it, not instead of it.
            throw e;
        }
        return ModuleResultType.PASSED;
    }
}
