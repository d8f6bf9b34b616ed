/*
 * Turns the outcome of one segment read into side effects for the current ECU, then rethrows any
 * failure the result carries. For the three reconnect outcomes it records a SCN_READ_CODING
 * creation event with the support-tool service. When the result type asks for workaround logging,
 * it writes a WORKAROUNDS entry to the Aqua logger. All collaborators and the ECU name come from
 * the LoadEcuVarCodeDomainsContext given at construction.
 */
package com.ixtatia.ib.asam.softing;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.varcoding.ReadSegmentResult;
import com.ixtatia.ib.common.support.packageservice.SupportToolPackageService;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.scn.datacontainer.LoadEcuVarCodeDomainsContext;

class ReadSegmentResultHandler {

    private final LoadEcuVarCodeDomainsContext varCodeDomainsContext;

    ReadSegmentResultHandler(final LoadEcuVarCodeDomainsContext varCodeDomainsContext) {
        this.varCodeDomainsContext = varCodeDomainsContext;
    }

    void handleReadResultAndDoAquaLoggingIfRequired(final ReadSegmentResult readSegmentResult)
        throws AsamAccessException {
        // Only the reconnect-related types produce a creation event; every other type reaches the
        // default branch and records nothing.
        switch (readSegmentResult.getType()) {
        case SUCCESS_RECONNECT:
        case FAILED_TO_RECONNECT:
        case FAILED_AFTER_SUCCESSFUL_RECONNECT:
            final String diogenesName = this.varCodeDomainsContext.getCurrentEcuDiogenesName();
            collectCreationEvent(new SupportToolPackageService.CreationEvent(
                SupportToolPackageService.Module.SCN_READ_CODING, diogenesName));
            break;
        default:
            // Do nothing
        }
        // This check is independent of the switch, so a reconnect outcome can produce both a
        // creation event and an Aqua entry.
        if (readSegmentResult.getType()
            .isSupportWorkaroundAquaLogging()) {
            final String diogenesName = this.varCodeDomainsContext.getCurrentEcuDiogenesName();
            final AquaLoggerInterface aquaLogger = this.varCodeDomainsContext.getAquaLogger();
            aquaLogger.log(AquaDiagFunction.SCN, AquaProcessStep.SCN_READ_SEGMENTS, diogenesName, AquaItems.WORKAROUNDS,
                readSegmentResult.getType()
                    .getWorkaroundAquaLoggingValue());
        }
        // The rethrow comes last, so the creation event and the Aqua entry are still written for
        // failed reads.
        if (readSegmentResult.getException()
            .isPresent()) {
            // interrupts the execution of the method and throws the given exception
            throw readSegmentResult.getException()
                .get();
        }
    }

    /**
     * The support-tool service is fetched from the context on each call, not cached in this
     * handler.
     */
    private void collectCreationEvent(final SupportToolPackageService.CreationEvent creationEvent) {
        this.varCodeDomainsContext.getSupportToolService()
            .collectCreationEvent(creationEvent);
    }
}
