/*
 * Binds one ECU to the shared EcuUtilityCheckerContext so that EcuUseabilityChecker can make its
 * calls without passing the ECU. CEBAS queries go through an optional CEBAS context that may be
 * null. The diogenes name is looked up anew on each call.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.RetriableAsamTask;
import com.ixtatia.ib.asam.pubcommerrorcheck.PubCommErrorCheckMode;
import com.ixtatia.ib.asam.pubcommerrorcheck.sync.PubCommErrorCheckException;
import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

class EcuUseabilityCheckerContext {

    private final IEcuBl ecu;

    private final EcuUtilityCheckerContext context;

    EcuUseabilityCheckerContext(IEcuBl ecu, EcuUtilityCheckerContext context) {
        this.ecu = ecu;
        this.context = context;
    }

    String getDiogenesName() {
        return context.getDiogenesName(this.ecu);
    }

    /**
     * The stop-to-start delay is read for this ECU before the link is opened.
     * EcuBlServiceException is rethrown as IllegalStateException, which none of the catch clauses
     * in EcuUseabilityChecker.initAsamLink match.
     */
    void initAsamLink() throws AsamAccessException, ControlFlowException {
        final long delayBetweenStopAndStartComm = context.getDelayBetweenStopAndStartComm(this.ecu);

        try {
            context.initAsamLink(ecu, delayBetweenStopAndStartComm, true);
        } catch (EcuBlServiceException e) {
            throw new IllegalStateException(e);
        }
    }

    boolean isCebasInUse() {
        return getEcuUtilityCebasContext().isPresent();
    }

    /**
     * Optional.get throws NoSuchElementException when no CEBAS context exists, so callers must
     * check isCebasInUse first; getEcuTrustModel has the same precondition.
     */
    boolean isCebasMode() {
        return getEcuUtilityCebasContext().get().isCebasMode();
    }

    String getEcuTrustModel() throws ControlFlowException {
        return getEcuUtilityCebasContext().get().getEcuTrustModel(this.ecu);
    }

    /**
     * Unlike isCebasMode, this returns false instead of throwing when there is no CEBAS context.
     */
    boolean isConfiguredAsCebasEcu() throws ControlFlowException {
        Optional<EcuUtilityCebasContext> optEcuUtilityCebasContext = getEcuUtilityCebasContext();
        if (optEcuUtilityCebasContext.isPresent()) {
            return optEcuUtilityCebasContext.get().isConfiguredAsCebasEcu(this.ecu);
        }
        return false;
    }

    /**
     * True only when a synchronous executor exists and the current thread is not a work thread;
     * otherwise the checker calls the task directly.
     */
    boolean usePubCommErrorCheckSync() {
        if (context.getGlobalPubCommErrorCheckExecutorSync().isPresent()
                && !WorkUtilities.isWorkThread()) {
            return true;
        }
        return false;
    }

    /**
     * Requires usePubCommErrorCheckSync to be true first, since the executor Optional is read
     * without a check.
     */
    void executePubCommErrorCheckSyncForTask(PubCommErrorCheckMode mode, RetriableAsamTask<Void> retriableTask)
            throws PubCommErrorCheckException, ControlFlowException {
        context.getGlobalPubCommErrorCheckExecutorSync().get().executeSync(mode, retriableTask);
    }

    IbError buildIbErrorFor(IbErrorCodesCentral errorCode, IbCoreException e) {
        return context.buildIbErrorFor(errorCode, e, this.getDiogenesName());
    }

    IbError buildIbErrorFor(IbErrorCodesCentral errorCode) {
        return context.buildIbErrorFor(errorCode, this.getDiogenesName());
    }

    void checkCurrentVariant() throws AsamAccessException, ControlFlowException, EcuBlServiceException {
        context.checkCurrentVariant(ecu);
    }

    /**
     * Wraps the possibly null CEBAS context anew on each call, so the presence checks above always
     * read the context's current value.
     */
    private Optional<EcuUtilityCebasContext> getEcuUtilityCebasContext() {
        return Optional.ofNullable(context.getEcuUtilityCebasContext());
    }
}
