/*
 * Compares the ECU names documented in VeDoc at session start with those found by the final
 * vehicle ping and those added by re-documentation. From them it writes three Aqua items:
 * available but not documented, available and newly documented, and documented but not available.
 * log reads all inputs from the session, and it writes nothing but an error line when either the
 * start-of-session names or the final ping entry is missing. doLogging copies inputs into hash
 * sets, so input order and duplicates do not matter. Each result goes to Aqua as a sorted,
 * pipe-joined string, or as "-" when empty.
 */
package com.ixtatia.ib.main.modules.finalping;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.ping.PingExecutionPurpose;
import com.ixtatia.ib.ping.PingHistoryResult;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;

/** Compares and logs the VeDoc data from the start of session and the FinalVehiclePing. */
class VedocDeviationLogger {

    private static final IBProtocol logger = IBProtocol.getLogger(VedocDeviationLogger.class);
    private final IbSession ibSession;
    private final AquaLoggerInterface aquaLogger;

    VedocDeviationLogger(IbSession ibSession, AquaLoggerInterface aquaLogger) {
        this.ibSession = ibSession;
        this.aquaLogger = aquaLogger;
    }

    void log() {
        logger.info("--- Start logging Vedoc deviations to AQUA");

        final Optional<Collection<String>> optVedocDiogenesNamesFromStartOfSession =
                ibSession.getVedocDiogenesNamesFromStartOfSession();
        // Missing start data is only logged, not thrown, so FinalPingModule still goes on and
        // records success.
        if (optVedocDiogenesNamesFromStartOfSession.isEmpty()) {
            logger.error("Could not log Vedoc deviations because there are no VeDoc diogenes names "
                    + "from the start of the IbSession present.");
            return;
        }
        final Optional<PingHistoryResult> optPingHistoryResult =
                ibSession.getPingHistoryItemFor(PingExecutionPurpose.FINAL_VEHICLE_PING);
        if (optPingHistoryResult.isEmpty()) {
            logger.error("Could not log Vedoc deviations because there is not final ping result present.");
            return;
        }
        // The redocumented names are passed straight from the session without an Optional check,
        // unlike the other two inputs.
        doLogging(optVedocDiogenesNamesFromStartOfSession.get(),
                optPingHistoryResult.get().getDiogenesNames(), ibSession.getRedocEcuDiogenesNames());

        logger.info("--- Logged Vedoc deviations to AQUA");
    }

    private void doLogging(Collection<String> vedocDiogenesNamesFromStartOfSession,
            Collection<String> diogenesNamesFromFinalVehiclePing, Collection<String> redocumentedDiogenesNames) {
        logger.debug("diogenesNamesFromFinalVehiclePing: " + diogenesNamesFromFinalVehiclePing);
        logger.debug("redocumentedDiogenesNames: " + redocumentedDiogenesNames);
        logger.debug("vedocDiogenesNamesFromStartOfSession: " + vedocDiogenesNamesFromStartOfSession);

        // Example: VeDoc {A,B,C}, ping {B,C,D,E}, redoc {E} gives available but not documented
        // {D}, newly documented {E}, documented but not available {A}.
        final Set<String> vedocSet = Sets.newHashSet(vedocDiogenesNamesFromStartOfSession);
        final Set<String> pingSet = Sets.newHashSet(diogenesNamesFromFinalVehiclePing);
        logAvailableButNotDocumented(vedocSet, pingSet, redocumentedDiogenesNames);
        logAvailableAndNewlyDocumented(vedocSet, redocumentedDiogenesNames);
        logDocumentedButNotAvailable(vedocSet, pingSet);
    }

    private void logDocumentedButNotAvailable(Set<String> vedocSet, Set<String> pingSet) {
        // Available in VeDoc but not in ping
        final Collection<String> onlyInVedoc = Sets.difference(vedocSet, pingSet);
        logger.debug("Only in VeDoc but not found with Ping: " + onlyInVedoc);
        // The sorted string is built twice, for the protocol line and for Aqua; both match because
        // the sets are not changed in between.
        logger.info(String.format("Logging to AQUA: Function=%s, ProcessStep=%s, Item=%s, Value=%s",
                AquaDiagFunction.END_BUSINESSCASE, AquaProcessStep.DOCUMENT_VEHICLEDATA,
                AquaItems.DOCUMENTED_BUT_NOT_AVAILABLE_ECUS, createSortedString(onlyInVedoc)));
        aquaLogger.log(AquaDiagFunction.END_BUSINESSCASE, AquaProcessStep.DOCUMENT_VEHICLEDATA,
                AquaItems.DOCUMENTED_BUT_NOT_AVAILABLE_ECUS, createSortedString(onlyInVedoc));
    }

    private void logAvailableAndNewlyDocumented(Set<String> vedocSet,
            Collection<String> redocumentedDiogenesNames) {
        // Available through a re-documentation
        final Collection<String> newInVedocThroughRedoc = Sets.newHashSet(redocumentedDiogenesNames);
        newInVedocThroughRedoc.removeAll(vedocSet);
        logger.debug("New in VeDoc through a new redocumenation: " + newInVedocThroughRedoc);
        logger.info(String.format("Logging to AQUA: Function=%s, ProcessStep=%s, Item=%s, Value=%s",
                AquaDiagFunction.END_BUSINESSCASE, AquaProcessStep.DOCUMENT_VEHICLEDATA,
                AquaItems.AVAILABLE_AND_NEWLY_DOCUMENTED_ECUS, createSortedString(newInVedocThroughRedoc)));
        aquaLogger.log(AquaDiagFunction.END_BUSINESSCASE, AquaProcessStep.DOCUMENT_VEHICLEDATA,
                AquaItems.AVAILABLE_AND_NEWLY_DOCUMENTED_ECUS, createSortedString(newInVedocThroughRedoc));
    }

    private void logAvailableButNotDocumented(Set<String> vedocSet, Set<String> pingSet,
            Collection<String> redocumentedDiogenesNames) {
        // Available in ping but not in documentation (apart from a redocumentation).
        final Collection<String> onlyInPing = Sets.difference(pingSet, vedocSet);
        // Copied into a list because the difference view cannot be modified; removing redocumented
        // names leaves ECUs that neither VeDoc nor re-documentation accounts for.
        final Collection<String> cleanedUpOnlyInPing = Lists.newArrayList(onlyInPing);
        cleanedUpOnlyInPing.removeAll(redocumentedDiogenesNames);
        logger.debug("Only returned by Ping but not documented in VeDoc: " + cleanedUpOnlyInPing);
        logger.info(String.format("Logging to AQUA: Function=%s, ProcessStep=%s, Item=%s, Value=%s",
                AquaDiagFunction.END_BUSINESSCASE, AquaProcessStep.DOCUMENT_VEHICLEDATA,
                AquaItems.AVAILABLE_BUT_NOT_DOCUMENTED_ECUS, createSortedString(cleanedUpOnlyInPing)));
        aquaLogger.log(AquaDiagFunction.END_BUSINESSCASE, AquaProcessStep.DOCUMENT_VEHICLEDATA,
                AquaItems.AVAILABLE_BUT_NOT_DOCUMENTED_ECUS, createSortedString(cleanedUpOnlyInPing));
    }

    private String createSortedString(Collection<String> collection) {
        // Empty yields "-", the same placeholder FinalPingResultLogger uses.
        if (collection.isEmpty()) {
            return "-";
        }
        // Copies before sorting so the caller's set or view is not touched; natural String order
        // joined with "|", for example {C,A} becomes "A|C".
        final List<String> list = Lists.newArrayList(collection);
        Collections.sort(list);
        return Joiner.on("|").join(list);
    }
}
