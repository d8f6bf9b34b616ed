package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaItems;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaProcessStep;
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

/**
 * Compares the VeDoc names from session start, the final ping names and the redocumented names,
 * and writes three AQUA items under END_BUSINESSCASE and DOCUMENT_VEHICLEDATA.
 */
public class VedocDeviationLogger {
    private static final IBProtocol logger = IBProtocol.getLogger(VedocDeviationLogger.class);
    private final IbSession ibSession;
    private final AquaLoggerInterface aquaLogger;

    public VedocDeviationLogger(IbSession ibSession,
            AquaLoggerInterface aquaLogger) {
        this.ibSession = ibSession;
        this.aquaLogger = aquaLogger;
    }

    /**
     * Logs deviations between the current ECUs and the documented ECUs
     */
    public void logVedocDeviations() {
        logger.info("--- Start logging Vedoc deviations to AQUA");
        Optional<Collection<String>> optionalVedocDiogenesNamesFromStartOfSession = ibSession.getVedocDiogenesNamesFromStartOfSession();

        // Without the start-of-session names nothing is written to AQUA at all, not even "-".
        if (optionalVedocDiogenesNamesFromStartOfSession.isEmpty()) {
            logger.error("Could not log Vedoc deviations because there are no VeDoc diogenes names from the start of the IbSession present.");
            return;
        }

        Optional<PingHistoryResult> optionalPingHistoryResult =
                ibSession.getPingHistoryItemFor(PingExecutionPurpose.FINAL_VEHICLE_PING);
        // Without a final vehicle ping result the method also stops before any AQUA item is
        // written.
        if (optionalPingHistoryResult.isEmpty()) {
            logger.error("Could not log Vedoc deviations because there is not final ping result present.");
            return;
        }

        doLogging(optionalVedocDiogenesNamesFromStartOfSession.get(),
                  optionalPingHistoryResult.get().getDiogenesNames(),
                  ibSession.getRedocEcuDiogenesNames());

        logger.info("--- Logged Vedoc deviations to AQUA");
    }

    /**
     * Log to Aqua
     *
     * @param vedocDiogenesNamesFromStartOfSession VeDoc diogenes names from the start of the session.
     * @param diogenesNamesFromFinalVehiclePing    diogenes names found by the final vehicle ping.
     * @param redocumentedDiogenesNames            diogenes names of the redocumented ECUs.
     */
    private void doLogging(
            Collection<String> vedocDiogenesNamesFromStartOfSession,
            Collection<String> diogenesNamesFromFinalVehiclePing,
            Collection<String> redocumentedDiogenesNames) {

        logger.debug("diogenesNamesFromFinalVehiclePing: " + diogenesNamesFromFinalVehiclePing);
        logger.debug("redocumentedDiogenesNames: " + redocumentedDiogenesNames);
        logger.debug("vedocDiogenesNamesFromStartOfSession: " + vedocDiogenesNamesFromStartOfSession);

        // Copying into sets drops duplicate names and leaves the caller's collections unchanged.
        Set<String> vedocSet = Sets.newHashSet(vedocDiogenesNamesFromStartOfSession);
        Set<String> pingSet = Sets.newHashSet(diogenesNamesFromFinalVehiclePing);

        // The three items are independent; each one is always written, with "-" when its result is
        // empty.
        logAvailableButNotDocumented(vedocSet, pingSet, redocumentedDiogenesNames);

        logAvailableAndNewlyDocumented(vedocSet, redocumentedDiogenesNames);

        logDocumentedButNotAvailable(vedocSet, pingSet);
    }

    /**
     * Determines and logs the not-available-but-documented ECUs
     *
     * @param vedocSet the DiogenesNames which were documented
     * @param pingSet  the DiogenesNames found by the final vehicle ping
     */
    private void logDocumentedButNotAvailable(Set<String> vedocSet, Set<String> pingSet) {
        // Log Documented But Not Available ECUs to AQUA
        // Only in Vedoc and not found by Ping are documented but not available ECUs.
        Collection<String> onlyInVedoc = Sets.difference(vedocSet, pingSet);
        // Names documented at start but not found by the final ping, e.g. VeDoc {A,B,C} and ping
        // {B,C,D} give "A".
        logger.debug("Only in VeDoc but not found with Ping: " + onlyInVedoc);

        logger.info(String.format("Logging to AQUA: Function=%s, ProcessStep=%s, Item=%s, Value=%s",
                                  AquaDiagFunction.END_BUSINESSCASE, AquaProcessStep.DOCUMENT_VEHICLEDATA,
                                  AquaItems.DOCUMENTED_BUT_NOT_AVAILABLE_ECUS, createSortedString(onlyInVedoc)
        ));
        aquaLogger.log(AquaDiagFunction.END_BUSINESSCASE, AquaProcessStep.DOCUMENT_VEHICLEDATA,
                       AquaItems.DOCUMENTED_BUT_NOT_AVAILABLE_ECUS, createSortedString(onlyInVedoc)
        );
    }

    /**
     * Determines and logs the available and newly documented
     *
     * @param vedocSet               the DiogenesNames which were documented
     * @param redocumentedDiogenesNames the DiogenesNames of the redocumented ECUs
     */
    private void logAvailableAndNewlyDocumented(Set<String> vedocSet, Collection<String> redocumentedDiogenesNames) {
        // Redocumented ECUs that were not documented at the start of the session
        Collection<String> newInVedocThroughRedoc = Sets.newHashSet(redocumentedDiogenesNames);
        // Redocumented names minus start-of-session names, e.g. redoc {D,E} and VeDoc {A,B,C} give
        // "D|E". It is not checked against the ping, so a redocumented name counts here even when
        // the ping did not find it.
        newInVedocThroughRedoc.removeAll(vedocSet);
        logger.debug("New in VeDoc through a new redocumenation: " + newInVedocThroughRedoc);

        logger.info(String.format("Logging to AQUA: Function=%s, ProcessStep=%s, Item=%s, Value=%s",
                                  AquaDiagFunction.END_BUSINESSCASE, AquaProcessStep.DOCUMENT_VEHICLEDATA,
                                  AquaItems.AVAILABLE_AND_NEWLY_DOCUMENTED_ECUS, createSortedString(newInVedocThroughRedoc)
        ));
        aquaLogger.log(AquaDiagFunction.END_BUSINESSCASE, AquaProcessStep.DOCUMENT_VEHICLEDATA,
                       AquaItems.AVAILABLE_AND_NEWLY_DOCUMENTED_ECUS, createSortedString(newInVedocThroughRedoc)
        );
    }

    /**
     * Determines and logs the available-but-not-documented ECUs
     *
     * @param vedocSet                  the DiogenesNames which were documented
     * @param pingSet                   the DiogenesNames found by the final vehicle ping
     * @param redocumentedDiogenesNames the DiogenesNames of the redocumented ECUs
     */
    private void logAvailableButNotDocumented(Set<String> vedocSet, Set<String> pingSet, Collection<String> redocumentedDiogenesNames) {
        // Ping names minus start-of-session names, e.g. ping {B,C,D,F} and VeDoc {A,B,C} give
        // {D,F}.
        Collection<String> onlyInPing = Sets.difference(pingSet, vedocSet);
        // Sets.difference returns an unmodifiable live view, so it is copied before removeAll.
        Collection<String> cleanedUpOnlyInPing = Lists.newArrayList(onlyInPing);
        // With redoc {D}, the example above leaves only "F".
        cleanedUpOnlyInPing.removeAll(redocumentedDiogenesNames); // redocumented ECUs are not counted as undocumented
        logger.debug("Only returned by Ping but not documented in VeDoc: " + cleanedUpOnlyInPing);

        logger.info(String.format("Logging to AQUA: Function=%s, ProcessStep=%s, Item=%s, Value=%s",
                                  AquaDiagFunction.END_BUSINESSCASE, AquaProcessStep.DOCUMENT_VEHICLEDATA,
                                  AquaItems.AVAILABLE_BUT_NOT_DOCUMENTED_ECUS, createSortedString(cleanedUpOnlyInPing)
        ));
        aquaLogger.log(AquaDiagFunction.END_BUSINESSCASE, AquaProcessStep.DOCUMENT_VEHICLEDATA,
                       AquaItems.AVAILABLE_BUT_NOT_DOCUMENTED_ECUS, createSortedString(cleanedUpOnlyInPing)
        );
    }

    /**
     * Creates a sorted, combined (joined by |) string out of given names
     * @param collection with names to be sorted and combined
     * @return a combined string. In case the given collection is empty, "-", is returned. Null will never be returned.
     */
    private String createSortedString(Collection<String> collection) {
        // Empty input yields "-" so AQUA always receives a non-empty value.
        if (collection.isEmpty()) {
            return "-";
        }
        List<String> list = Lists.newArrayList(collection);
        // Sorting makes the output independent of hash set iteration order, e.g. {C,A,B} gives
        // "A|B|C".
        Collections.sort(list);
        return Joiner.on("|").join(list);
    }
}
