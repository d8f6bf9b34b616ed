package com.ixtatia.ib.updatecalculation.vp.modules;

import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.updatecalculation.vp.util.copy.resultcodes.VpResult;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.RdsCatalogueNotAvailableException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Package-private. Executors are obtained only through Factory inside this package.
 */
interface IVpExecutor {

    /**
     * Starts VP and returns after VP is finished or is aborted.
     * 
     * @return {@link VpResult} .
     * @throws IbBackendException 
     * @throws VpExecutorException 
     * @throws ControlFlowException 
     * @throws RdsCatalogueNotAvailableException 
     */
    VpResult doVp() throws IbBackendException, VpExecutorException, ControlFlowException, RdsCatalogueNotAvailableException;

    /**
     * Factory which returns the correct {@link IVpExecutor} object based on the given parameters 
     * in the {@link VpExecutorContext}.
     */
    final static class Factory {

        private Factory() {
            // private constructor because factory will only use statically!
        }


        static IVpExecutor createExecutor(VpExecutorContext vpExecutorContext) throws VpExecutorException {
            IVpExecutor executor;

            // Validation comes first, so an invalid context throws before any executor is created.
            vpExecutorContext.checkIsValid();

            VpMethod vpMode = vpExecutorContext.getVpMethod();

            // Only ONLINE and FALLBACK are supported; any other value throws VpExecutorException
            // instead of returning null. A null VP method fails at the switch with a
            // NullPointerException.
            switch (vpMode) {
                case ONLINE:
                    VpOnlineExecutorContext vpOnlineExecutorContext = new VpOnlineExecutorContext(vpExecutorContext);
                    executor = new VpOnlineExecutor(vpOnlineExecutorContext);
                    break;

                case FALLBACK:
                    VpFallbackExecutorContext vpFallbackExecutorContext = new VpFallbackExecutorContext(vpExecutorContext);
                    executor = new VpFallbackExecutor(vpFallbackExecutorContext);
                    break;

                default:
                    throw new VpExecutorException("unkonwn VPMethod definition: " + vpMode.name());
            }

            return executor;
        }

    }
}
