/*
 * Decides whether coding should be planned for one ECU, taking every fact from an
 * ICodingNecessityCalculatorContext. shallCodingBePlanned tests a fixed chain of conditions, and
 * the first one that matches sets the result, so the order is the priority. An additional coding
 * demand comes first. Next, a flashware error or a bootloader that will not be flashed blocks
 * coding, a tried save coding with programming recommended forces it, a non-codable ECU blocks it,
 * and the regular planning conditions grant it. When no condition matches, coding is not planned
 * and an error is logged.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class CodingNecessityCalculator {

	private static final IBProtocol logger = IBProtocol.getLogger(CodingNecessityCalculator.class);
	private final String diogenesName;
	private final ICodingNecessityCalculatorContext codingContext;

	CodingNecessityCalculator(final String diogenesName, final ICodingNecessityCalculatorContext codingContext) {
		this.diogenesName = diogenesName;
		this.codingContext = codingContext;
	}

	boolean shallCodingBePlanned() throws ControlFlowException {

		final String headerTxt = "shallCodingBePlanned() - ";

		logger.info(headerTxt + "Checking coding conditions for ECU '" + diogenesName + "'.");
		logger.debug(headerTxt + "Input for checking mechanism: " + codingContext);

		final boolean shallCodingBePlanned;
		// Checked before the skip conditions, so an additional demand plans coding even with a
		// flashware calculation error, or with a bootloader ECU that will not be flashed.
		if (hasAdditionalCodingDemandDetected()) {
			shallCodingBePlanned = true;
		} else if (identifySkipCondition()) {
			logger.debug(headerTxt + "Identified skip condition!");
			shallCodingBePlanned = false;
		} else if (identifySaveCodingCase()) {
			logger.debug(headerTxt + "Identified save coding case condition.");
			shallCodingBePlanned = true;
		} else if (identifyEcuAsNotCodable()) {
			logger.debug(headerTxt + "Identified ECU as not codable.");
			shallCodingBePlanned = false;
		} else if (identifyRegularPlanningCondition()) {
			logger.debug(headerTxt + "Identified regular planning condition.");
			shallCodingBePlanned = true;
		} else if (identifyUsecaseProgrammingNoFlashNeededAlwaysSCN()) {
			logger.debug(headerTxt + "Identified ECU without need to flash and always scn.");
			shallCodingBePlanned = false;
		} else {
			logger.error(headerTxt + "Did not find a match to any known coding configuration for ECU '" + diogenesName + "'. The ECU configuration should be checked! Not planning coding for this ECU.");
			shallCodingBePlanned = false;
		}
		logger.info(String.format(headerTxt + "Coding %s be planned for ECU '%s'.", shallCodingBePlanned ? "will" : "will not", diogenesName));

		return shallCodingBePlanned;
	}

	private boolean hasAdditionalCodingDemandDetected() {
		return codingContext.hasAdditionalCodingDemandDetected();
	}

	private boolean identifyUsecaseProgrammingNoFlashNeededAlwaysSCN() throws ControlFlowException {
        IbBusinessCase usecase = codingContext.getUsecase();
        if (IbBusinessCase.PROGRAMMING.equals(usecase) && !codingContext.isProgrammingRecommended() && codingContext.isEcuUsesSCN()) {
            logger.info("Usecase is PROGRAMMING and ECU uses SCN but there is no need to flash, therefore coding data will not be lost. Coding not necessary.");
            return true;
        }
        return false;
    }

	private boolean identifySkipCondition() throws ControlFlowException {
		if (codingContext.hasFlashwareCalculationError()) {
			logger.error("Identified VpError, so no coding should be planned.");
			return true;
		}
		// Example: an ECU in bootloader with flashing not planned skips coding, while an ECU in
		// bootloader with flashing planned falls through to the later checks.
		if (codingContext.isBootloader() && !codingContext.isShallFlashenBePlanned()) {
			logger.error("ECU is in Bootloader and will not be flashed. SCN would not be successful and is therefore not planned.");
			return true;
		}
		return false;
	}

	private boolean identifySaveCodingCase() throws ControlFlowException {
		if (codingContext.isSaveCodingTried() && codingContext.isProgrammingRecommended()) {
			logger.info("We tried earlier to save the coding data for this ECU, so we have to plan coding now.");
			return true;
		}
		return false;
	}

	private boolean identifyEcuAsNotCodable() throws ControlFlowException {
		final boolean ecuCodeable = identifyEcuAsCodable();
		if (!ecuCodeable) {
			logger.warn("ECU is not configured as codeable!");
			return true;
		}
		return false;
	}

	private boolean identifyEcuAsCodable() throws ControlFlowException {
		// Any one of the four flags is enough; for example, an ECU without SCN but with merge
		// coding required counts as codable.
		final boolean isManualCodingRequired = codingContext.isAnyManualCodingRequired();
		final boolean ecuCodeable = codingContext.isEcuUsesSCN() || isManualCodingRequired || codingContext.isForceCodingAfterProgramming()
				|| codingContext.isMergeCodingRequired();
		return ecuCodeable;
	}

	/**
	 * The sub-checks run in order and stop at the first match; only the log message depends on
	 * which one matched.
	 */
	private boolean identifyRegularPlanningCondition() throws ControlFlowException {
		boolean codingCaseIdentified = false;

		if (codingContext.isMustBeCodedDueToCodingDependency()) {
			codingCaseIdentified = true;

			logger.info("ECU is a coding dependent ECU of another ECU. It must be coded.");
		} else if (identifyUsecaseSpecificPlanningCondition()) {
			logger.debug("Identified usecase specific condition.");
			codingCaseIdentified = true;
		} else if (identifyProgrammingSpecificPlanningCondition()) {
			logger.debug("Identified programming specific condition.");
			codingCaseIdentified = true;
		} else if (!codingContext.isMasterEcu() && codingContext.isForceCodingForDependentEcu()) {
			codingCaseIdentified = true;

			logger.info("ECU is not the master ECU and configured as a coding dependent ECU.");
		} else if (codingContext.isMergeCodingRequired()) {
			codingCaseIdentified = true;
			logger.info("Merge coding is required.");
		}

		return codingCaseIdentified;
	}

	private boolean identifyUsecaseSpecificPlanningCondition() throws ControlFlowException {
		boolean codingCaseIdentified = false;

		final IbBusinessCase usecase = codingContext.getUsecase();

		// Within the regular conditions, the SCN use case alone is enough, without consulting the
		// ECU's own SCN or manual-coding flags.
		if (IbBusinessCase.SCN.equals(usecase)) {
			codingCaseIdentified = true;

			logger.info("Usecase is SCN.");

		} else if (codingContext.isManualCodingRequiredMIS()) {
			codingCaseIdentified = true;

			logger.info("Usecase is " + usecase + " and manual coding (MIS) is required.");
		} else if (identifyInitialStartupUsecaseSpecificPlanningCondition()) {
			logger.debug("Identified initial startup usecase specific condition.");

			codingCaseIdentified = true;
		}

		return codingCaseIdentified;
	}

	private boolean identifyInitialStartupUsecaseSpecificPlanningCondition() throws ControlFlowException {
		boolean codingCaseIdentified = false;

		final IbBusinessCase usecase = codingContext.getUsecase();

		// Manual coding of any kind plans coding in every use case, despite this method's name.
		// Only the second branch actually checks isInitialStartup.
		if (codingContext.isAnyManualCodingRequired()) {
			codingCaseIdentified = true;

			logger.info("Usecase is " + usecase + " and manual coding is required.");
		} else if (codingContext.getUsecase().isInitialStartup() && codingContext.isEcuUsesSCN()) {
			codingCaseIdentified = true;

			logger.info("Usecase is " + usecase + " and ECU uses SCN.");
		}

		return codingCaseIdentified;
	}

	private boolean identifyProgrammingSpecificPlanningCondition() throws ControlFlowException {
		boolean codingCaseIdentified = false;

		final boolean programmingRecommended = codingContext.isProgrammingRecommended();

		// A programming recommendation alone is not enough; it must be paired with SCN use or with
		// forced coding after programming.
		if (programmingRecommended && codingContext.isEcuUsesSCN()) {
			codingCaseIdentified = true;

			logger.info("ECU is recommended for programming and ECU uses SCN.");
		} else if (programmingRecommended && codingContext.isForceCodingAfterProgramming()) {
			codingCaseIdentified = true;

			logger.info("ECU is recommended for programming and ForceCodingAfterProgramming is active.");
		}
		return codingCaseIdentified;
	}

}
