/*
 * Turns failed precondition checks into an ErrorStatisticsEntry: createPreconditionError keeps
 * only the failed results and makes one Incident from each, createError logs those incidents, and
 * createErrorStatisticsEntry picks a circumstances collector by statistic type and runs it
 * synchronously. createEntry then logs the joined circumstances and wraps incidents,
 * abnormalities, source category, circumstances and the aqua item into the entry. The context
 * given to the constructor is the only shared state, and it is handed to every collector built
 * here. On the one public path the abnormalities list stays empty and the source category is USER.
 */
package com.ixtatia.ib.common.util.errorstatistics;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.precondition.PreconditionCheckResult;
import com.ixtatia.ib.common.precondition.PreconditionResultReaction;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.aqualogger.constants.AquaErrorStatisticsProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public final class ErrorStatisticsEntryBuilder {

    private static final IBProtocol logger = IBProtocol.getLogger(ErrorStatisticsEntryBuilder.class);
    /**
     * Empty list passed when no extra collectors should run after a type's built-in ones.
     */
    private static final ImmutableList<IErrorCircumstancesCollector> NO_ADDITIONAL_CIRCUMSTANCES = ImmutableList
            .of();
    private final ErrorStatisticsCollectorContext context;

    public ErrorStatisticsEntryBuilder(ErrorStatisticsCollectorContext context) {
        this.context = context;
    }

    /**
     * Results of type FAIL, FAIL_ABORT or UNKNOWN_FAIL each give one Incident, in input order, and
     * every other type is skipped; for example [PASS, FAIL, FAIL_ABORT] gives two incidents. An
     * empty or all-passing list still builds an entry, with no incidents but with circumstances
     * collected. A ControlFlowException from the collector is passed through to the caller.
     */
    public ErrorStatisticsEntry createPreconditionError(ErrorStatisticsCollectorType statisticType,
            IEcuBl ecu, List<PreconditionCheckResult> preconditionResults,
            PreconditionResultReaction preconditionResultReaction, AquaItem aquaItem)
            throws ControlFlowException {

        List<Incident> incidents = Lists.newArrayList();
        List<String> abnormalities = Lists.newArrayList();

        for (PreconditionCheckResult preconditionResult : preconditionResults) {
            switch (preconditionResult.getResultType()) {
                case FAIL:
                case FAIL_ABORT:
                case UNKNOWN_FAIL:
                    // The step depends only on statisticType, so every incident in one call gets
                    // the same step.
                    AquaErrorStatisticsProcessStep processStep = AquaErrorStatisticsProcessStep
                            .getPreconditonCheckProcessStepFor(statisticType);

                    Incident incident = IncidentUtil.preparePreconditonIncident(processStep,
                            preconditionResultReaction, preconditionResult);

                    incidents.add(incident);
                    break;
                default:
                    // Since the switch is the last statement in the loop, continue here has the
                    // same effect as break: the result adds nothing.
                    continue;
            }
        }

        return createError(statisticType, ecu, incidents, abnormalities, ErrorSourceCategory.USER,
                NO_ADDITIONAL_CIRCUMSTANCES, aquaItem, null);
    }

    private ErrorStatisticsEntry createError(ErrorStatisticsCollectorType type, IEcuBl ecu,
            List<Incident> incidents, List<String> abnormalities,
            ErrorSourceCategory errorSourceCategory,
            List<IErrorCircumstancesCollector> additionalErrorCircumstances, AquaItem aquaItem,
            final ErrorStatisticsCollectorListener errorCollectorFinished)
            throws ControlFlowException {

        // Logging comes before collection, so the incidents reach the log even if collecting
        // circumstances throws.
        logIncidents(incidents, errorSourceCategory);

        return createErrorStatisticsEntry(type, ecu, incidents, abnormalities, errorSourceCategory,
                additionalErrorCircumstances, aquaItem, errorCollectorFinished);
    }

    private void logIncidents(List<Incident> incidents, ErrorSourceCategory errorSourceCategory) {
        for (Incident incident : incidents) {
            logger.info(String.format(
                    "Incoming error statistics: step='%s' incident='%s' sourceCategory='%s'",
                    incident.getStep(), incident.getIncident(), errorSourceCategory.toString()));
        }
    }

    /**
     * FLASH_SYNC uses the sync flash collector's collect(), while SCN, VP and MAIN each call
     * collectSync on their own collector. Any other type throws IllegalStateException carrying the
     * type name, so adding a statistic type means adding a case here.
     */
    private ErrorStatisticsEntry createErrorStatisticsEntry(ErrorStatisticsCollectorType type,
            IEcuBl ecu, final List<Incident> incidents,
            final List<String> abnormalities, final ErrorSourceCategory errorSourceCategory,
            final List<IErrorCircumstancesCollector> additionalErrorCircumstances,
            final AquaItem aquaItem,
            final ErrorStatisticsCollectorListener errorCollectorFinished)
            throws ControlFlowException {

        ErrorStatisticsEntry errorStatisticsEntry = null;

        switch (type) {
            case FLASH_SYNC:
                // This collector checks communication before its sub-collectors run, so a
                // ControlFlowException can come from that check as well as from any sub-collector.
                List<String> errorCircumstancesFlash = new FlashErrorCircumstancesCollectorSync(
                        context, additionalErrorCircumstances).collect();

                errorStatisticsEntry = createEntry(type, ecu, incidents, abnormalities,
                        errorSourceCategory, errorCircumstancesFlash, aquaItem);
                break;

            case SCN:
                List<String> errorCircumstancesSyncScn = new ScnErrorCircumstancesCollector(context,
                        additionalErrorCircumstances).collectSync();

                errorStatisticsEntry = createEntry(type, ecu, incidents, abnormalities,
                        errorSourceCategory, errorCircumstancesSyncScn, aquaItem);
                break;

            case VP:
                List<String> errorCircumstancesSyncVp = new VpErrorCircumstancesCollector(context,
                        additionalErrorCircumstances).collectSync();

                errorStatisticsEntry = createEntry(type, ecu, incidents, abnormalities,
                        errorSourceCategory, errorCircumstancesSyncVp, aquaItem);
                break;

            case MAIN:
                List<String> errorCircumstancesSyncMain = new MainErrorCircumstancesCollector(
                        context, additionalErrorCircumstances).collectSync();

                errorStatisticsEntry = createEntry(type, ecu, incidents, abnormalities,
                        errorSourceCategory, errorCircumstancesSyncMain, aquaItem);
                break;

            default:
                throw new IllegalStateException(type.name());
        }

        return errorStatisticsEntry;
    }

    private ErrorStatisticsEntry createEntry(ErrorStatisticsCollectorType type, IEcuBl ecu,
            List<Incident> incidents, List<String> abnormalities,
            ErrorSourceCategory errorSourceCategory, List<String> errorCircumstances,
            AquaItem aquaItem) {
        // Circumstances are joined with ';', so ["a", "b"] is logged as Circumstances='a;b' and an
        // empty list as Circumstances=''.
        logger
                .info(String.format("Circumstances='%s'",
                        Joiner.on(";").join(errorCircumstances)));

        return new ErrorStatisticsEntry(incidents, abnormalities, errorSourceCategory,
                errorCircumstances, aquaItem);
    }
}
