/*
 * Writes error statistics entries to the logbook and reads the first one back, all through the
 * LogBookProvider given to the constructor. extractFirstLogbookError fetches the entries stored
 * for a use case and name, reads five properties from the first entry, and splits the ';'-joined
 * text back into lists. Step and incident pairs are read in the "step#incident" form that
 * Incident.joinStepsAndIncidentBy produces. recordErrorToLogbook creates a sub-entry under the
 * root, lets the provider fill it from the entry, and then finalizes it; these three calls must
 * run in that order.
 */
package com.ixtatia.ib.common.util.errorstatistics;

import com.ixtatia.ib.common.logbook.extensions.LogBookProperty;
import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.logbook.generated.Property;
import com.ixtatia.ib.india.aqualogger.constants.AquaItemFreeText;
import com.google.common.base.Preconditions;
import com.google.common.base.Splitter;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;

public class ErrorStatisticsLogbookHandler {

    /**
     * The three list separators are all ';', while '#' separates step from incident inside one
     * pair.
     */
    private static final char CIRCUMSTANCES_SEPARATOR = ';';
    private static final char ABNORMALITY_SEPARATOR = ';';
    private static final char INCIDENT_SEPARATOR = ';';
    private static final char STEP_INCIDENT_SEPARATOR = '#';
    private final LogBookProvider logBookProvider;

    public ErrorStatisticsLogbookHandler(final LogBookProvider logBookProvider) {
        Preconditions.checkNotNull(logBookProvider);
        this.logBookProvider = logBookProvider;
    }

    /**
     * Returns empty when the provider gives null or an empty list. Otherwise only the first entry
     * is used, and the aqua item comes back as free text rather than as its original AquaItem
     * type.
     */
    public Optional<ErrorStatisticsEntry> extractFirstLogbookError(
            final ErrorStatisticsCollectorType type, final String diogenesName) {
        Optional<List<Entry>> errorStatisticsInfos = Optional
                .ofNullable(logBookProvider.getErrorStatisticsInfo(type.getLogBookUsecase(), diogenesName));

        if (errorStatisticsInfos.isPresent() && !errorStatisticsInfos.get().isEmpty()) {
            final List<Entry> list = errorStatisticsInfos.get();
            Entry firstErrorForEcu = list.get(0);
            Property stepIncidentProperty = logBookProvider.searchPropertyByKey(firstErrorForEcu,
                    LogBookProperty.ERROR_STATISTICS_STEP_INCIDENT);
            Property errorSourceProperty = logBookProvider.searchPropertyByKey(firstErrorForEcu,
                    LogBookProperty.ERROR_STATISTICS_SOURCE_CATEGORY);
            Property abnormalitiesProperty = logBookProvider.searchPropertyByKey(firstErrorForEcu,
                    LogBookProperty.ERROR_STATISTICS_ABNORMALITIES);
            Property errorCircumstancesProperty = logBookProvider.searchPropertyByKey(firstErrorForEcu,
                    LogBookProperty.ERROR_STATISTICS_CIRCUMSTANCES);
            Property aquaItemProperty = logBookProvider.searchPropertyByKey(firstErrorForEcu,
                    LogBookProperty.ERROR_STATISTICS_AQUA_ITEM_INCIDENT);
            List<Incident> incidents = extractLogbookIncidents(
                    Strings.nullToEmpty(stepIncidentProperty.getValue()));
            String errorSource = Strings.nullToEmpty(errorSourceProperty.getValue());
            List<String> abnormalities = Lists.newArrayList();
            // A missing abnormalities property gives an empty list, but a present property with a
            // null or empty value gives [""], because Guava's Splitter yields one empty string for
            // empty input.
            if (abnormalitiesProperty != null) {
                abnormalities = Lists.newArrayList(Splitter.on(ABNORMALITY_SEPARATOR)
                        .split(Strings.nullToEmpty(abnormalitiesProperty.getValue())));
            }
            // Unlike abnormalities, circumstances are split without a check, so an empty value
            // likewise yields the single-element list [""].
            List<String> errorCircumstances = Lists
                    .newArrayList(Splitter.on(CIRCUMSTANCES_SEPARATOR)
                            .split(Strings.nullToEmpty(errorCircumstancesProperty.getValue())));
            String aquaItem = Strings.nullToEmpty(aquaItemProperty.getValue());

            return Optional.of(new ErrorStatisticsEntry(incidents, abnormalities,
                    ErrorSourceCategory.byDescription(errorSource), errorCircumstances,
                    new AquaItemFreeText(aquaItem)));

        }
        return Optional.empty();
    }

    /**
     * Each call adds a new sub-entry named entryName under the root; the provider does the filling
     * and finalizing.
     */
    void recordErrorToLogbook(final LogBookProvider.USECASE usecase,
            final String diogenesName, final ErrorStatisticsEntry errorStatisticsEntry,
            final String entryName) {
        Entry subEntry = logBookProvider.createAndAdd2Root(entryName);
        logBookProvider.addErrorStatisticsInfo(usecase, subEntry,
                entryName, diogenesName, errorStatisticsEntry);
        logBookProvider.finalizeEntry(subEntry, true);
    }

    /**
     * Extracts logbook incidents from logbook incidents string.
     *
     * @return List of Incident objects
     */
    private List<Incident> extractLogbookIncidents(final String logbookStepIncidents) {
        List<Incident> incidents = Lists.newArrayList();

        // Skipping empty input matters: splitting "" would yield one empty pair with no '#', which
        // would fail the size check below.
        if (!logbookStepIncidents.isEmpty()) {
            // Example: "S1#I1; S2#I2" -> [S1/I1, S2/I2], with order kept. Only whole
            // pairs are trimmed, not the text around '#'. An IllegalArgumentException is thrown
            // for a pair without exactly one '#'. A step may occur more than once.
            for (String pair : Splitter.on(INCIDENT_SEPARATOR).trimResults().split(logbookStepIncidents)) {
                List<String> step = Lists.newArrayList(Splitter.on(STEP_INCIDENT_SEPARATOR).split(pair));
                Preconditions.checkArgument(step.size() == 2, "Invalid step incident pair: %s", pair);
                // The second part is the incident and the first is the step, matching the constructor
                // order (incident, step).
                incidents.add(new Incident(step.get(1), step.get(0)));
            }
            return incidents;
        }

        return incidents;
    }

}
