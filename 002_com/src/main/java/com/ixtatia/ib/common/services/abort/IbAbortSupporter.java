/*
 * Forwards both abort checks to the IAbortService in the service registry, which is looked up
 * again on every call. When that service is missing, both methods treat the application as
 * aborted: one by throwing, the other by returning true.
 */
package com.ixtatia.ib.common.services.abort;

import com.ixtatia.ib.common.abortutil.IbAbortCauseFromCallback;
import com.ixtatia.ib.common.abortutil.IbAbortException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class IbAbortSupporter implements IIbAbortSupporter {

    private final static IBProtocol logger = IBProtocol.getLogger(IbAbortSupporter.class);
    
    @Override
    public void throwAbortExceptionIfNecessary(Object caller, String message) throws ControlFlowException {
        boolean isAbortServicePresent;

        Optional<IAbortService> abortService = ServiceRegistry.INSTANCE.getOptionalService(IAbortService.class);
        isAbortServicePresent = abortService.isPresent();

        if (isAbortServicePresent) {
            abortService.get().throwAbortExceptionIfNecessary(caller, message);
        } else {
            logger.error("abort Service is  not present");
            // Without the service, each call throws a new IbAbortException, even though no abort
            // or cancel was ever notified.
            throw new IbAbortException(new IbAbortCauseFromCallback("throw intern ib abort => no AbortService available"));
        }
        
    }

    /**
     * without an abort service it is treated as aborted
     */
    @Override
    public boolean isAborted() {
        boolean aborted;
        boolean present;

        Optional<IAbortService> abortService = ServiceRegistry.INSTANCE.getOptionalService(IAbortService.class);
        present = abortService.isPresent();
        if (!present) {
            logger.error("abort Service is not present");
        }
        // A missing service counts as aborted, which keeps this method consistent with the
        // throwing path above.
        aborted = (present) ? abortService.get().isAborted() : true;
        return aborted;
    }

}
