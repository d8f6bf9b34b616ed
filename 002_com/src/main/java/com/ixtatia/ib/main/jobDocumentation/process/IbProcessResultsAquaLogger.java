/*
 * Sends the end-of-business-case results to the AquaLogger service: logToAqua first reports the
 * common results with no ECU, then the results of each ECU in the container's map, each for
 * flashing, SCN, immobilizer and FBS4. Exchange, SecOC and manual coding results are not sent.
 * Each value is "successful", "interrupted" or "unsuccessful"; steps with a DEFAULT type or an
 * UNDEFINED FBS4 value only reach the class logger. The context supplies the ECU name for the Aqua
 * entry and the interruption check, so common results are never reported as interrupted.
 */
package com.ixtatia.ib.main.jobDocumentation.process;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.FBS4ResultType;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;

import java.util.Map;
import java.util.Optional;

/**
 * AquaLogger instance to log the results of the IB processes.
 *
 */
public class IbProcessResultsAquaLogger {

	/** The logger for this class. */
	private static final IBProtocol logger = IBProtocol.getLogger(IbProcessResultsAquaLogger.class);

	private final IbProcessResultsAquaLoggerContext context;

	/**
	 * Only read; its business case appears just in the info message for skipped steps.
	 */
	private final IbProcessResultContainer processResults;

	public IbProcessResultsAquaLogger(final IbProcessResultsAquaLoggerContext context,
			final IbProcessResultContainer processResults) {
		this.context = context;
		this.processResults = processResults;
	}

	public void logToAqua() {
		IbProcessResults commonProcessResults = processResults.getIbCommonProcessResults();
		aquaLoggingForEndBusinessCaseIfNecessary(Optional.empty(), AquaItems.FLASH,
				commonProcessResults.getProgrammingResult());
		aquaLoggingForEndBusinessCaseIfNecessary(Optional.empty(), AquaItems.SCN, commonProcessResults.getScnResult());
		aquaLoggingForEndBusinessCaseIfNecessary(Optional.empty(), AquaItems.IMMOBILIZER,
				commonProcessResults.getImmobilizerResult());
		aquaLoggingForEndBusinessFbs4(Optional.empty(), commonProcessResults.getFbs4Result());
		Map<IEcuBl, IbEcuSingleProcessResult> ibEcuProcessResults = processResults.getIbEcuProcessResults();
		// Each entry's key is passed as the ECU, so its Aqua entries carry that ECU's name from
		// the context.
		for (Map.Entry<IEcuBl, IbEcuSingleProcessResult> entry : ibEcuProcessResults.entrySet()) {
			Optional<IEcuBl> optEcu = Optional.of(entry.getKey());
			IbProcessResults singleEcuProcessResults = entry.getValue().getIbProcessResults();
			aquaLoggingForEndBusinessCaseIfNecessary(optEcu, AquaItems.FLASH,
					singleEcuProcessResults.getProgrammingResult());
			aquaLoggingForEndBusinessCaseIfNecessary(optEcu, AquaItems.SCN, singleEcuProcessResults.getScnResult());
			aquaLoggingForEndBusinessCaseIfNecessary(optEcu, AquaItems.IMMOBILIZER,
					singleEcuProcessResults.getImmobilizerResult());
			aquaLoggingForEndBusinessFbs4(optEcu, singleEcuProcessResults.getFbs4Result());
		}
	}

	private void aquaLoggingForEndBusinessCaseIfNecessary(Optional<IEcuBl> optEcu, AquaItems aquaItem,
			Optional<IbResult> ibResult) {
		if (ibResult.isPresent()) {
			IbResultType resultType = ibResult.get().getType();
			// DEFAULT marks a step that was not run; an absent Optional is skipped without any
			// message.
			if (IbResultType.DEFAULT == resultType) {
				logger.info("No " + processResults.getIbBusinessCase() + "." + aquaItem
						+ " done - no result will be shown.");
			} else {
				String value;
				// Any type other than SUCCESS or DEFAULT, not only FAIL, becomes interrupted or
				// unsuccessful.
				value = resultType == IbResultType.SUCCESS ? "successful" : computeAquaValue(optEcu);
				aquaLoggingForEndBusinessCase(optEcu, aquaItem, value);
			}
		}
	}

	private void aquaLoggingForEndBusinessFbs4(Optional<IEcuBl> optEcu, Optional<FBS4ResultType> optCommonFbs4Result) {
		if (optCommonFbs4Result.isPresent()) {
			FBS4ResultType commonFbs4Result = optCommonFbs4Result.get();
			// UNDEFINED and an absent value both mean FBS4 was not run; every other value is sent,
			// including FAIL and WERKSTATTSCHLUESSEL.
			if (commonFbs4Result != FBS4ResultType.UNDEFINED) {
				aquaLoggingForEndBusinessCase(optEcu, AquaItems.FBS4, aquaValueFromFBS4Result(optEcu, commonFbs4Result));
			} else {
				logger.info("No FBS4 done - no result will be shown.");
			}
		} else {
			logger.info("No FBS4 done - no result will be shown.");
		}
	}

	private void aquaLoggingForEndBusinessCase(Optional<IEcuBl> optEcu, AquaItem aquaItem, String value) {
		// The AquaLogger is looked up from the service registry on each call rather than held in a
		// field.
		AquaLoggerInterface aquaLogger = ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger();
		if (optEcu.isPresent()) {
			// With an ECU the entry carries its name from the context; without one the shorter log
			// overload is used.
			String diogenesName = context.getDiogenesName(optEcu.get());
			aquaLogger.log(AquaDiagFunction.END_BUSINESSCASE, AquaProcessStep.PROTOCOL, diogenesName, aquaItem, value);
			logger.debug("Aqua logging done for item '" + aquaItem.get() + "' and result '" + value + "'.");
		} else {
			aquaLogger.log(AquaDiagFunction.END_BUSINESSCASE, AquaProcessStep.PROTOCOL, aquaItem, value);
			logger.debug("Aqua logging done for item '" + aquaItem.get() + "' and result '" + value + "'.");
		}
	}

	private String computeAquaValue(Optional<IEcuBl> optEcu) {
		return isInterruptedByUser(optEcu) ? "interrupted" : "unsuccessful";
	}

	private boolean isInterruptedByUser(Optional<IEcuBl> optEcu) {
		// Without an ECU there is no client to ask, so common results count as not interrupted.
		// Example: a FAIL for an ECU whose client reports isInterrupted true is sent as
		// interrupted, the same FAIL in the common results as unsuccessful.
		if (optEcu.isPresent() && context.isInterruptedByUser(optEcu.get())) {
			return true;
		}
		return false;
	}

	private String aquaValueFromFBS4Result(Optional<IEcuBl> optEcu, FBS4ResultType result) {
		// FAIL and WERKSTATTSCHLUESSEL fall through to computeAquaValue, like a failed IbResult.
		if (result == FBS4ResultType.PASS) {
			return "successful";
		}
		return computeAquaValue(optEcu);
	}
}
