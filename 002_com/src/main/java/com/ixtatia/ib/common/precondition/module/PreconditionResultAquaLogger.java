/*
 * Writes precondition outcomes to the Aqua logger and the event log. Each Aqua entry is tagged
 * with the diagnostic function and process step from the context's log definition, and with the
 * Diogenes name of the ECU the state machine currently works on. One method logs an error
 * statistics entry as several items. The other sends the exceptions of unknown-result checks to
 * the event log, then logs the results as abnormalities.
 */
package com.ixtatia.ib.common.precondition.module;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.precondition.PreconditionCheckException;
import com.ixtatia.ib.common.precondition.PreconditionCheckResult;
import com.ixtatia.ib.common.precondition.PreconditionResultUtil;
import com.ixtatia.ib.common.util.errorstatistics.ErrorStatisticsEntry;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.google.common.base.Joiner;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Aqua logging of the Precondition results
 * 
 *
 */
public class PreconditionResultAquaLogger {

	private static final IBProtocol logger = IBProtocol.getLogger(PreconditionResultAquaLogger.class);

	private final PreconditionResultAquaLoggerContext context;


	public PreconditionResultAquaLogger(PreconditionResultAquaLoggerContext context) {
		this.context = context;
	}

	/**
	 * Log all information to Aqualogger.
	 * 
	 * @param errorEntry the error statistics entry to log
	 */
	public void logAquaErrorStatistics(ErrorStatisticsEntry errorEntry) {
		AquaLoggerInterface aquaLogger = context.getAquaLogger();
		final AquaDiagFunction aquaDiagFunction = context.getResultLogDefinition().getAquaDiagFunction();
		final AquaProcessStep aquaProcessStep = context.getResultLogDefinition().getAquaProcessStep();
		// Source category and circumstances are logged for every entry, incidents and
		// abnormalities only when non-empty; an empty circumstances list logs an empty string.
		aquaLogger.log(aquaDiagFunction, aquaProcessStep, getDiogenesName(), AquaItems.ERROR_SOURCE_CATEGORY,
				errorEntry.getSourceCategory().getDescription());

		// Each incident's joinStepsAndIncidentBy(';') text is joined with ';' again, so the
		// incident strings "a;b" and "c" are logged as "a;b;c".
		if (hasIncidents(errorEntry)) {
			// Log Incidents to Symptome
			aquaLogger.log(aquaDiagFunction, aquaProcessStep, getDiogenesName(), AquaItems.FLASHSYMPTOME_DERROR,
					Joiner.on(';')
							.join(errorEntry.getIncidents().stream().map(x -> x.joinStepsAndIncidentBy(';')).collect(Collectors.toList())));
		}

		// Circumstances
		aquaLogger.log(aquaDiagFunction, aquaProcessStep, getDiogenesName(), AquaItems.DETAILEDERROR_ADDITIONALINFO,
				Joiner.on(';').join(errorEntry.getErrorCircumstances()));

		if (hasAbnormalities(errorEntry)) {
			// Log Abnormalities
			aquaLogger.log(aquaDiagFunction, aquaProcessStep, getDiogenesName(), AquaItems.ABNORMALITIES,
					Joiner.on(';').join(errorEntry.getAbnormalities()));
		}
	}

	/**
	 * Log all abnormalities
	 * @param results the results to be logged
	 */
	public void logResultsAsAbnormailties(List<PreconditionCheckResult> results) {
		// An empty list logs nothing, neither event log entries nor an Aqua item; a null list
		// throws here.
		if (!results.isEmpty()) {
			// log Errors to eventlog
			logErrorsToEventlog(results);

			// create and log NotOKAbnormalities
			List<String> abnormalities = PreconditionResultUtil.createAqualogAbnormalities(results);
			// The abnormality strings from PreconditionResultUtil are logged as one ';'-separated
			// value under the ABNORMALITIES item.
			context.getAquaLogger().log(context.getResultLogDefinition().getAquaDiagFunction(),
					context.getResultLogDefinition().getAquaProcessStep(), getDiogenesName(), AquaItems.ABNORMALITIES,
					Joiner.on(';').join(abnormalities));

		}
	}

	private void logErrorsToEventlog(List<PreconditionCheckResult> results) {
		for (PreconditionCheckResult preconditionCheckResult : results) {
			// Only UNKNOWN_IGNORE and UNKNOWN_FAIL results that carry an exception reach the event
			// log.
			if ((preconditionCheckResult.getResultType() == PreconditionCheckResult.Type.UNKNOWN_IGNORE
					|| preconditionCheckResult.getResultType() == PreconditionCheckResult.Type.UNKNOWN_FAIL)
					&& preconditionCheckResult.getException().isPresent()) {
				logger.error("Error in precondition checks",
						preconditionCheckResult.getException()
								.orElse(new PreconditionCheckException(
										"The expected Exception was not present in the optional -> created a 'default PreconditionCheckException'.")));

			}
		}
	}

	private boolean hasIncidents(final ErrorStatisticsEntry error) {
		return !error.getIncidents().isEmpty();
	}

	private boolean hasAbnormalities(final ErrorStatisticsEntry error) {
		return !error.getAbnormalities().isEmpty();
	}

	/**
	 * The current ECU is looked up on every call, so logs written after the state machine switches
	 * ECU carry the new ECU's name.
	 */
	private String getDiogenesName() {
		return context.getDiogenesName(context.getWorkingEcuBl());
	}
}
