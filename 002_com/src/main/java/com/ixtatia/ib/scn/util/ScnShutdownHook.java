/*
 * Writes SCN results to the Aqua logger when the session shuts down, but only if the context
 * reports that the ECU uses SCN. All inputs come from the ScnShutDownHookContext passed in at
 * construction: the ECU name, the target SCN numbers, the SCN result, per-segment read retry
 * counts, and the error-statistics logbook. Logging runs in a fixed order: the SCN result, then
 * the read-segment workarounds, then the first logbook error, which is logged only when the
 * context reports an SCN result error.
 */
package com.ixtatia.ib.scn.util;

import com.ixtatia.ib.common.session.shutdown.IShutdownHook;
import com.ixtatia.ib.common.util.errorstatistics.ErrorSourceCategory;
import com.ixtatia.ib.common.util.errorstatistics.ErrorStatisticsCollectorType;
import com.ixtatia.ib.common.util.errorstatistics.ErrorStatisticsEntry;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.scn.datacontainer.IScnNumberData;
import com.ixtatia.ib.scn.datacontainer.ScnResultEcu;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.google.common.collect.Multiset;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class ScnShutdownHook implements IShutdownHook {

    /**
     * Caps how many per-segment retry entries go into the single WORKAROUNDS item; any further
     * segments are dropped.
     */
    private static final int MAX_WORKAROUNDS = 3;
    public static final String SCN_SHUTDOWN_HOOK_ID = "SCN_SHUTDOWN_HOOK";
    private final ScnShutDownHookContext context;

    public ScnShutdownHook(ScnShutDownHookContext context) {
        this.context = context;
    }

    /**
     * Logs the SCN results to Aqua if the ECU uses SCN.
     *
     * @throws ControlFlowException
     */
    @Override
    public void onShutdown() throws ControlFlowException {
        // When SCN is not used, nothing is logged at all, including no error category.
        if (context.isEcuUsesSCN()) {
            logToAqua();
        }
    }

    /**
     * Log everything relevant to Aqua.
     *
     */
    private void logToAqua() {
        logAquaScnResult();
        logAquaWorkarounds();
        // Error statistics come last and only on a failed SCN result, so a successful run logs no
        // ERROR_SOURCE_CATEGORY item.
        if (context.hasScnResultError()) {
            handleErrorStatisticsAquaLogging();
        }
    }

    /**
     * Extract the first logged error/faultcode from Logbook and log it to Aqua.
     *
     */
    private void handleErrorStatisticsAquaLogging() {
        String ecu = context.getDiogenesName();
        AquaLoggerInterface aquaLogger = context.getAquaLogger();
        // Only the first SCN error recorded in the logbook for this ECU is reported; any later
        // errors are ignored here.
        Optional<ErrorStatisticsEntry> optionalFirstScnError = context.getErrorStatisticsLogbookHandler()
                .extractFirstLogbookError(ErrorStatisticsCollectorType.SCN, ecu);
        if (optionalFirstScnError.isPresent()) {
            ErrorStatisticsEntry firstScnError = optionalFirstScnError.get();
            aquaLogger.log(AquaDiagFunction.SCN, AquaProcessStep.SCN_DOWNLOAD, ecu,
                    AquaItems.ERROR_SOURCE_CATEGORY, firstScnError.getSourceCategory().getDescription());
            if (hasIncidents(firstScnError)) {
                // Each incident is flattened with its steps joined by ';', and the incidents are
                // then joined by ';' as well, so the boundary between incidents cannot be told
                // apart in the logged value.
                aquaLogger.log(AquaDiagFunction.SCN, AquaProcessStep.SCN_DOWNLOAD, ecu,
                        firstScnError.getAquaIncidentItem(),
                        Joiner.on(';').join(firstScnError.getIncidents().stream()
                                .map(incident -> incident.joinStepsAndIncidentBy(';'))
                                .collect(Collectors.toList())));
            }
            // Unlike incidents and abnormalities, the circumstances item is logged whenever an
            // entry exists, even if the list is empty, which yields an empty string.
            aquaLogger.log(AquaDiagFunction.SCN, AquaProcessStep.SCN_DOWNLOAD, ecu,
                    AquaItems.DETAILEDERROR_ADDITIONALINFO,
                    Joiner.on(';').join(firstScnError.getErrorCircumstances()));
            if (hasAbnormalities(firstScnError)) {
                aquaLogger.log(AquaDiagFunction.SCN, AquaProcessStep.SCN_DOWNLOAD, ecu,AquaItems.ABNORMALITIES,
					Joiner.on(';').join(firstScnError.getAbnormalities()));
			}
        } else {
            // With no logbook entry, the category still gets a value, OTHER, so an errored run
            // always carries a source category.
            aquaLogger.log(AquaDiagFunction.SCN, AquaProcessStep.SCN_DOWNLOAD, ecu,
                    AquaItems.ERROR_SOURCE_CATEGORY, ErrorSourceCategory.OTHER.getDescription());
        }
    }

    private boolean hasIncidents(ErrorStatisticsEntry error) {
        return !error.getIncidents().isEmpty();
    }

	private boolean hasAbnormalities(ErrorStatisticsEntry error) {
		return !error.getAbnormalities().isEmpty();
	}

    /**
     * Log the SCN Result.
     *
     */
    private void logAquaScnResult() {
        // Without SCN number data, neither the ECU name, the SCN number nor the download error is
        // logged.
        if (context.getScnNumberData().isPresent()) {
            AquaLoggerInterface aquaLogger = context.getAquaLogger();
            IScnNumberData scnNumberData = context.getScnNumberData().get();
            String ecuName = context.getDiogenesName();
            aquaLogger.log(AquaDiagFunction.SCN, AquaProcessStep.SCN_DOWNLOAD, ecuName,
                    AquaItems.DIOG_NAME, ecuName);
            // Target SCN numbers from the backend are comma-joined, e.g. [A, B] becomes "A,B".
            aquaLogger.log(AquaDiagFunction.SCN, AquaProcessStep.SCN_DOWNLOAD, ecuName,
                    AquaItems.SCN_NUMBER,
                    Joiner.on(',').join(scnNumberData.getTargetScnNumberFromBackend()));
            Optional<String> aquaValueFromScnResult = aquaValueFromScnResult(context.getScnResult());
            if (aquaValueFromScnResult.isPresent()) {
                aquaLogger.log(AquaDiagFunction.SCN, AquaProcessStep.SCN_DOWNLOAD, ecuName,
                        AquaItems.DOWNLOADERROR, aquaValueFromScnResult.get());
            }
        }
    }

    /**
     * Map between a given ScnResult to a meaningful Aqua value.
     *
     * @param downloaderror the SCN result
     * @return aqua value (optional)
     */
    private Optional<String> aquaValueFromScnResult(ScnResultEcu downloaderror) {
        String aquaValue;
        // Maps the result to a failure phase label. Both OK and CHECK_AFTER_CODING_FAILED report
        // "OK", so a failed post-coding check does not show up as a download error.
        switch (downloaderror) {
        case CVN_REDOC_FAILED:
            aquaValue = "CVN_read";
            break;
        case DOWNLOAD_ERROR_FIN:
            aquaValue = "FIN_write";
            break;
        case DOWNLOAD_ERROR_CS:
            aquaValue = "CS_write";
            break;
        case DOWNLOAD_ERROR_SCN:
            aquaValue = "SCN_write";
            break;
        case OK:
        case CHECK_AFTER_CODING_FAILED:
            aquaValue = "OK";
            break;
        default:
            // Any other result gives an empty Optional, and the caller then skips the
            // DOWNLOADERROR item.
            aquaValue = null;
        }
        return Optional.ofNullable(aquaValue);
    }

    private void logAquaWorkarounds() {
        Multiset<Integer> retriedSegmentsAtReading = context.getTriedSegmentsAtReading();
        List<String> aquaScnWorkarounds = getAquaScnWorkarounds(retriedSegmentsAtReading);
        if (!aquaScnWorkarounds.isEmpty()) {
            // Takes at most the first three entries in the multiset's iteration order, e.g. five
            // retried segments give three entries.
            int endIndex = Math.min(MAX_WORKAROUNDS, aquaScnWorkarounds.size());
            String workarounds = Joiner.on(';').join(aquaScnWorkarounds.subList(0, endIndex));
            // Logged under the SCN_CS_CHECK step, not SCN_DOWNLOAD like the other items.
            context.getAquaLogger().log(AquaDiagFunction.SCN, AquaProcessStep.SCN_CS_CHECK,
                    context.getDiogenesName(), AquaItems.WORKAROUNDS, workarounds);
        }
    }

    private List<String> getAquaScnWorkarounds(Multiset<Integer> retriedSegmentsAtReading) {
        List<String> workarounds = Lists.newArrayList();
        // elementSet gives one entry per distinct segment, and count supplies how often that
        // segment was recorded.
        for (Integer segmentNumber : retriedSegmentsAtReading.elementSet()) {
            workarounds.add(getAquaScnWorkaround(segmentNumber, retriedSegmentsAtReading.count(segmentNumber)));
        }
        return workarounds;
    }

    private String getAquaScnWorkaround(int segmentNumber, int countRetries) {
        // E.g. segment 5 recorded twice gives "MultipleTriesReadSegment_5=2".
        return "MultipleTriesReadSegment_" + segmentNumber + "=" + countRetries;
    }

}
