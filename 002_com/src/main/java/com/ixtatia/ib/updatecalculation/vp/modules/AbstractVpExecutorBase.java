/*
 * Turns a VP run that reports its outcome through listener callbacks into one blocking call. The
 * public doVp() creates a future and wraps it in a private listener. It then hands the listener to
 * the subclass's doVp(listener) and waits on the future. Each callback either stores a VpResult
 * built from its arguments or stores an exception in the future.
 */
package com.ixtatia.ib.updatecalculation.vp.modules;

import com.ixtatia.ib.common.util.thread.AbortSupportSettableFuture;
import com.ixtatia.ib.common.util.thread.IAbortSupportSettableFuture;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.updatecalculation.vp.util.IVpFinishedListener;
import com.ixtatia.ib.updatecalculation.vp.util.copy.resultcodes.VpResult;
import com.ixtatia.ib.updatecalculation.vp.util.copy.resultcodes.VpStatusResult;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.RdsCatalogueNotAvailableException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

abstract class AbstractVpExecutorBase implements IVpExecutor {

    @Override
    public VpResult doVp() throws IbBackendException, VpExecutorException, ControlFlowException,
    RdsCatalogueNotAvailableException {

        // Each call gets its own future, so the listener from one run cannot complete another
        // run's wait.
        IAbortSupportSettableFuture<VpResult> waitForVpResultFuture = new AbortSupportSettableFuture<>(true);
        VpFinishedListener vpFinishedListener = new VpFinishedListener(waitForVpResultFuture);

        // The subclass must end by calling one of the listener's four methods; the get below
        // returns only once the future has been set.
        doVp(vpFinishedListener);

        // Blocks the calling thread until a callback sets a result or an exception.
        VpResult vpResult = waitForVpResultFuture.get();
        return vpResult;
    }

    /**
     * between this two methods a blocking "until Vp finished" can be made.
     * @param listener
     * @throws IbBackendException
     * @throws VpExecutorException
     * @throws ControlFlowException
     * @throws RdsCatalogueNotAvailableException
     */
    abstract void doVp(IVpFinishedListener listener) throws IbBackendException,
    VpExecutorException, ControlFlowException, RdsCatalogueNotAvailableException;

    /**
     * A static nested class, so it holds only the future and no reference to the executor.
     */
    private static class VpFinishedListener implements IVpFinishedListener {

        private final IAbortSupportSettableFuture<VpResult> vpFinishedFuture;

        public VpFinishedListener(IAbortSupportSettableFuture<VpResult> waitForVpResultFuture) {
            this.vpFinishedFuture = waitForVpResultFuture;
        }

        @Override
        public void vpFinished(VpStatusResult vpStatusResult) {
            // A normal finish wraps the status result unchanged.
            VpResult vpResult = new VpResult(vpStatusResult);
            vpFinishedFuture.set(vpResult);
        }

        @Override
        public void vpAborted() {
            VpResult vpResult = new VpResult();
            // An abort carries no status result, only the aborted flag.
            vpResult.setAborted();
            vpFinishedFuture.set(vpResult);
        }

        @Override
        public void invalidResult(VpStatusResult vpStatusResult) {
            VpResult vpResult = new VpResult(vpStatusResult);
            // Keeps the status result but marks it invalid, so callers can tell it apart from a
            // normal finish.
            vpResult.setInvalid();
            vpFinishedFuture.set(vpResult);
        }

        @Override
        public void exception(Exception e) {
            // Stores the exception in the future in place of a VpResult.
            vpFinishedFuture.setException(e);
        }
    }
}
