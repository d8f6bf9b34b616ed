/*
 * A base for coding checks that holds a reader/comparator, runs it on request, and writes a
 * summary log of the outcome. The summary joins a backend-versus-ECU difference sentence with a
 * mask filter note. For post-coding use it also reports pre/post differences and may have the CS
 * masks log their errors.
 */
package com.ixtatia.ib.scn.modules.checkcoding;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.csCheck.ScnCsCheckMasks;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class CheckCodingModule {
	private static final IBProtocol logger = IBProtocol.getLogger(CheckCodingModule.class);
	private final ScnReaderAndComparator scnReaderAndComparator;

	public CheckCodingModule(ScnReaderAndComparator scnReaderAndComparator) {
		this.scnReaderAndComparator = scnReaderAndComparator;
	}

	/**
	 * A protected hook, so subclasses decide when the reader/comparator runs within their own
	 * flow.
	 */
	protected void runScnReaderAndComparator() throws ControlFlowException {
		scnReaderAndComparator.run();
	}

	protected void logScnCheckResult(final ScnCsCheckMasks csCheckMasks,
			boolean hasBackendTargetScnDataAndEcuReadDifferentVcds, final boolean preEcuPostEcuDomainDifferences,
			final boolean usedMaskFilters, final String logTitle, final CheckCodingUseCase useCase) {
		// For example, with differences=true and masks=true the warn line reads "Differences found
		// between Backend SCN VCDs and ECU Read VCDs data. [Tried using CS mask filter(s)]". With
		// differences=false it starts with "NO " and is logged at info.
		final String backendEcuVcdsDifferences = getDomainDifferencesLogString(hasBackendTargetScnDataAndEcuReadDifferentVcds);
		final String maskInfos = getMaskInfos(hasBackendTargetScnDataAndEcuReadDifferentVcds, usedMaskFilters);

		final String logMessage = backendEcuVcdsDifferences + maskInfos;
		if (hasBackendTargetScnDataAndEcuReadDifferentVcds) {
			logger.warn(logMessage);
		} else {
			logger.info(logMessage);
		}

		// Pre-coding runs stop after the summary; only post-coding adds the pre/post line and the
		// mask error log.
		if (CheckCodingUseCase.POST_CODING == useCase) {
			logger.info((preEcuPostEcuDomainDifferences ? "Found " : "Found NO ")
					+ "differences between Pre- and Post-Coding ECU VCDs data.");
			// Mask errors are logged only when masks were used and no backend difference remains,
			// which is the case getMaskInfos reports as a corrected result.
			if (usedMaskFilters && !hasBackendTargetScnDataAndEcuReadDifferentVcds) {
				csCheckMasks.logErrorsIfAvailable(logTitle);
			}
		}
	}

	/**
	 * There are three outcomes: masks used with differences left gives "Tried", masks used with
	 * none left gives "Corrected", and no masks gives "Without", whatever the differences.
	 */
	private String getMaskInfos(final boolean hasBackendTargetScnDataAndEcuReadDifferentVcds,
			final boolean usedMaskFilters) {
		if (usedMaskFilters) {
			if (hasBackendTargetScnDataAndEcuReadDifferentVcds) {
				return "[Tried using CS mask filter(s)]";
			}
			return "[Corrected CsCheck (1) result by using cs mask filter(s)]";
		}
		return "[Without using CS mask filter(s)]";
	}

	private String getDomainDifferencesLogString(final boolean hasBackendTargetScnDataAndEcuReadDifferentVcds) {
		// Only the prefix changes: false adds "NO ". The sentence keeps a trailing space so the
		// mask note can follow directly.
		return (hasBackendTargetScnDataAndEcuReadDifferentVcds ? "" : "NO ") + "Differences found between Backend SCN VCDs and ECU Read VCDs data. ";
	}
}
