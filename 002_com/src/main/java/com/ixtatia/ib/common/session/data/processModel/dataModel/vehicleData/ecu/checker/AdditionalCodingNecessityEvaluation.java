/*
 * Decides, for one ECU, whether a later check for additional coding demand should be planned,
 * using only the read-only ICodingNecessityCalculatorContext it is given.
 * shallCheckAdditionalCodingDemand walks an ordered chain of skip rules and stops at the first one
 * that matches, which makes the answer false. The rules are, in order: the ECU is not SCN
 * codeable; programming is recommended; a flashware calculation error, or a bootloader without
 * planned flashing; a regular coding case. Only when none of them match does it return true. Each
 * instance is bound to one ECU name and context and holds no other state.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.EcuBusinessCase;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Helper class that decides whether an additional coding demand check shall be
 * planned for an ECU.
 */
class AdditionalCodingNecessityEvaluation {

	private static final IBProtocol logger = IBProtocol.getLogger(AdditionalCodingNecessityEvaluation.class);

	/**
	 * Used only in log messages; the decision itself depends solely on the context.
	 */
	private final String diogenesName;
	private final ICodingNecessityCalculatorContext context;

	/**
	 * Neither argument is checked here, so a null context fails with NullPointerException on the
	 * first call of shallCheckAdditionalCodingDemand.
	 */
	AdditionalCodingNecessityEvaluation(String diogenesName, ICodingNecessityCalculatorContext codingContext) {
		super();
		this.diogenesName = diogenesName;
		this.context = codingContext;
	}

	/**
	 * shall we later plan the additional coding demand detection for this ecu?
	 */
	public boolean shallCheckAdditionalCodingDemand() throws ControlFlowException {

		final String headerTxt = "shallAdditionalCheckCodingDemand() - ";
		String message;

		logger.info(headerTxt + " for ECU '" + diogenesName + "'.");

		// Starts as true so that the final else branch, reached when no rule matched, leaves the
		// answer at true.
		boolean shallCheckAdditionalCodingDemand = true;

		// check basic skip rules
		if (!context.isEcuUsesSCN()) {
			// The chain stops at the first match, so later context queries, some of which may
			// throw ControlFlowException, are never made for an ECU that is not SCN codeable.
			message = "Identified skip condition (1) - ecu is not codeable";
			logger.info(headerTxt + message);
			shallCheckAdditionalCodingDemand = false;

		} else if (isProgrammingRecommended()) {
			// When programming is recommended, the ECU goes through regular planning, so no
			// additional check is needed.
			message = "Identified skip condition (2) - ecu isProgrammingRecommended and will be planned regular - no check necessary";
			logger.info(headerTxt + message);
			shallCheckAdditionalCodingDemand = false;

		} else if (identifySkipCondition()) {
			logger.info(headerTxt + "Identified skip condition(3)");
			shallCheckAdditionalCodingDemand = false;

		} else if (identifyRegularPlanningCondition()) {
			// An ECU that must be coded anyway, through a coding dependency or its business case,
			// is already covered by regular coding planning.
			logger.info(headerTxt + "Identified skip condition(4) - regular planning condition. - no check necessary");
			shallCheckAdditionalCodingDemand = false;
		} else {
			logger.info(headerTxt
					+ "The additional coding demand should be done/checked wether we shall later planning coding for this ECU '"
					+ diogenesName);
		}

		// Logs the final decision once, whichever branch set it.
		logger.info(String.format(headerTxt + " additional coding Demand %s be checked for ECU '%s'.",
				shallCheckAdditionalCodingDemand ? "should" : "should not", diogenesName));

		return shallCheckAdditionalCodingDemand;
	}

	private boolean isProgrammingRecommended() {
		return context.isProgrammingRecommended();
	}

	/**
	 * Helper method to indicate whether the additional coding check should be
	 * skipped.<br>
	 * 
	 * 
	 * @return returns {@code true} if a skip condition is identified and
	 *         {@code false} if the additional coding check may be planned.
	 * @throws ControlFlowException
	 */
	private boolean identifySkipCondition() throws ControlFlowException {
		String message;
		// The flashware calculation error is checked first, so the bootloader state is never
		// queried for such an ECU.
		if (context.hasFlashwareCalculationError()) {
			message = "Identified VpError, so no coding should be planned.";
			logger.error(message);
			return true;
		} else {
			// A bootloader ECU is skipped only when flashing is not planned as well; with flashing
			// planned, this method returns false.
			if (context.isBootloader() && !context.isShallFlashenBePlanned()) {
				message = "ECU is in Bootloader and will not be flashed. SCN would not be successful and is therefore not planned.";
				logger.error(message);
				return true;
			} else {
				return false;
			}
		}
	}

	private boolean identifyRegularPlanningCondition() {
		boolean codingCaseIdentified = false;
		String message;
		// A coding dependency takes precedence, and the business case is read only when no
		// dependency applies.
		if (context.isMustBeCodedDueToCodingDependency()) {
			message = "ECU is a coding dependent ECU of another ECU. It must be coded.";
			logger.info(message);
			codingCaseIdentified = true;
		} else {
			if (identifyUsecaseSpecificPlanningCondition()) {
				logger.debug("Identified usecase specific condition.");
				codingCaseIdentified = true;
			}
		}
		return codingCaseIdentified;
	}

	private boolean identifyUsecaseSpecificPlanningCondition() {
		boolean codingCaseIdentified = false;
		String message;
		// A null business case would be logged as null and then throw NullPointerException at
		// isOnlyCodingPlanned.
		EcuBusinessCase usecase = context.getEcuBusinessCase();
		message = "ECU Usecase is " + usecase + ".";
		logger.info(message);
		// Either a coding-only case or an ECU newly added to the vehicle counts as a regular
		// coding case; any other business case returns false.
		if (usecase.isOnlyCodingPlanned()) {
			// ECU which have a coding demand, but no flashing
			codingCaseIdentified = true;

		} else if (usecase.wasAddedToVehicle()) {
			logger.debug("Identified initial startup usecase specific condition.");
			codingCaseIdentified = true;
		}
		return codingCaseIdentified;
	}

}
