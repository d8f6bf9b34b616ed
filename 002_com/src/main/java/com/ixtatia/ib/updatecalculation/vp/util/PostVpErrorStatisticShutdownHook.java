/*
 * Shutdown hook that sends error-statistics details for one ECU to the Aqua logger, under the
 * FLASH function and VP_END step, after a VP run ends in error or user abort. onShutdown reads the
 * result from the shared VpResultContainer. Nothing is logged when no result is set or when the
 * result has any other value. For the two failing results it takes the first VP entry from the
 * error-statistics logbook for the diogenes name and logs its source category, incidents,
 * circumstances and abnormalities. Without such an entry it logs a fallback category and symptom
 * instead.
 */
package com.ixtatia.ib.updatecalculation.vp.util;

import com.ixtatia.ib.common.logger.ResultDefinition;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.shutdown.IShutdownHook;
import com.ixtatia.ib.common.util.errorstatistics.ErrorSourceCategory;
import com.ixtatia.ib.common.util.errorstatistics.ErrorStatisticsCollectorType;
import com.ixtatia.ib.common.util.errorstatistics.ErrorStatisticsEntry;
import com.ixtatia.ib.common.util.errorstatistics.ErrorStatisticsLogbookHandler;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaErrorStatisticsProcessStep;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.VpResultContainer;
import com.google.common.base.Joiner;

import java.util.Optional;
import java.util.stream.Collectors;

public class PostVpErrorStatisticShutdownHook implements IShutdownHook {

    public final static String POST_VP_ERROR_STATISTIC_SHUTDOWN_HOOK_ID = "POST_VP_ERROR_STATISTIC_SHUTDOWN_HOOK";

    private final VpResultContainer vpResultContainer;
    private final ErrorStatisticsLogbookHandler errrorStatisticsLogbookHandler;
    private final String diogenesName;

    /**
     * Write the PostVpErrorStatisticShutdownHook
     * @param diogenesName The actual diogenes name
     * @param vpResultContainer The {@link VpResultContainer} to get the VpResult from
     * @param errorStatisticsLogbookHandler The {@link ErrorStatisticsLogbookHandler} to extract the first VP error
     */
    public PostVpErrorStatisticShutdownHook(final String diogenesName, final VpResultContainer vpResultContainer,
                                            final ErrorStatisticsLogbookHandler errorStatisticsLogbookHandler) {
        this.diogenesName = diogenesName;
        this.vpResultContainer = vpResultContainer;
        this.errrorStatisticsLogbookHandler = errorStatisticsLogbookHandler;
    }

    @Override
    public void onShutdown() {
        // The result is read when the hook runs, not when it is built, so it reflects the
        // container's state at shutdown.
        final VpResultContainer.VpProcessResult vpResult = vpResultContainer.getVpResult();
        // vp result code was not yet set
        if (vpResult == null) {
            return;
        }
        logAquaErrorStatistics(vpResult);
    }

    private void logAquaErrorStatistics(final VpResultContainer.VpProcessResult vpResult) {

        // Only VP_RESULT_ERROR and VP_USER_ABORT lead to logging. Every other result returns
        // without writing anything.
        if (vpResult == VpResultContainer.VpProcessResult.VP_RESULT_ERROR || vpResult == VpResultContainer.VpProcessResult.VP_USER_ABORT) {
            final Optional<ErrorStatisticsEntry> optionalFirstVpEntry = errrorStatisticsLogbookHandler
                    .extractFirstLogbookError(ErrorStatisticsCollectorType.VP, diogenesName);

            // The logger is fetched from the global ServiceRegistry here rather than passed in.
            // The registry must therefore still provide AquaLoggerAccess when the hook runs.
            final AquaLoggerInterface aquaLogger = ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger();

            if (optionalFirstVpEntry.isPresent()) {
                final ErrorStatisticsEntry firstVpError = optionalFirstVpEntry.get();

                aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_END, diogenesName,
                        AquaItems.ERROR_SOURCE_CATEGORY, firstVpError.getSourceCategory().getDescription());

                // Each incident is flattened by joinStepsAndIncidentBy(';'), and the pieces are
                // joined with ';' again. For example, incidents that flatten to "s1;i1" and
                // "s2;i2" are logged as "s1;i1;s2;i2".
                if (hasIncidents(firstVpError)) {
                    aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_END, diogenesName,
                            AquaItems.FLASHSYMPTOME_DERROR,
                            Joiner.on(';').join(
                                    firstVpError.getIncidents().stream().map(x -> x.joinStepsAndIncidentBy(';'))
                                            .collect(Collectors.toList())));
                }

                // Incidents and abnormalities are logged only when present, but circumstances are
                // always logged. An empty circumstance list yields an empty value.
                aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_END, diogenesName,
                        AquaItems.DETAILEDERROR_ADDITIONALINFO, Joiner.on(';').join(firstVpError.getErrorCircumstances()));

                if (hasAbnormalities(firstVpError)) {
                    aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_END, diogenesName, AquaItems.ABNORMALITIES,
                            Joiner.on(';').join(firstVpError.getAbnormalities()));
                }
            }
            else {
                // Fallback when the logbook holds no VP entry for this ECU: the category is OTHER,
                // and the symptom is the NOK result id and the OTHER process-step id joined by
                // ';'.
                aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_END, diogenesName,
                        AquaItems.ERROR_SOURCE_CATEGORY, ErrorSourceCategory.OTHER.getDescription());
                aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_END, diogenesName,
                        AquaItems.FLASHSYMPTOME_DERROR, Joiner.on(';')
                        .join(ResultDefinition.NOK.getId(), AquaErrorStatisticsProcessStep.OTHER.getId()));
            }
        }
    }

    private boolean hasIncidents(final ErrorStatisticsEntry error) {
        return !error.getIncidents().isEmpty();
    }

    private boolean hasAbnormalities(final ErrorStatisticsEntry error) {
        return !error.getAbnormalities().isEmpty();
    }

}
