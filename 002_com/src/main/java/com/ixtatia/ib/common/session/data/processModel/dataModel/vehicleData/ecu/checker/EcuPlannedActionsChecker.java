/*
 * Answers, per ECU, which process steps should be planned: flashing, coding, an additional coding
 * demand check, FBS4, immobilizer and relearning. It keeps no state besides its context and leaves
 * all data lookups to EcuPlannedActionsCheckerContext. Coding depends on the flashing decision,
 * which is computed first and passed along. FBS4, immobilizer and relearning share one rule: a VP
 * error suppresses the step with a warning, and otherwise the context's relevance check decides.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Check for ECU planned actions<br>
 *
 */
class EcuPlannedActionsChecker {

	private static final IBProtocol logger = IBProtocol.getLogger(EcuPlannedActionsChecker.class);

	private final EcuPlannedActionsCheckerContext context;

	EcuPlannedActionsChecker(EcuPlannedActionsCheckerContext ecuCheckersContext) {
		this.context = ecuCheckersContext;
	}

	/**
	 * Flashing is planned exactly when programming is recommended for the ECU.
	 */
	boolean shallFlashenBePlanned(IEcuBl ecu) {
		// initially false
		boolean bRet = false;

		// To check whether flashing is necessary
		if (context.isProgrammingRecommended(ecu)) {
			bRet = true;
			logger.debug("Flashen will be planned due to programming recommendation.");
		}

		return bRet;
	}

	boolean shallCheckAdditionalCodingDemand(IEcuBl ecu) throws ControlFlowException {
		return context.shallCheckAdditionalCodingDemand(ecu);
	}

	boolean shallCodingBePlanned(IEcuBl ecuBl) throws ControlFlowException {
		// The flashing decision is evaluated again on each call and passed in as an input, so the
		// coding calculator works from the same programming recommendation that
		// shallFlashenBePlanned reports.
		return context.shallCodingbePlanned(ecuBl, shallFlashenBePlanned(ecuBl));
	}

	boolean shallFbs4BePlanned(IEcuBl ecu) throws ControlFlowException {
		// default value - no FBS 4 is needed
		boolean bRet = false;
		// The VP error is checked first, so relevance data is never read for an ECU with a
		// flashware calculation error.
		if (context.hasVpError(ecu)) {
			logger.warn(String.format("VP Error leads to supressing FBS4 step for '%s'.", context.getDiogenesName(ecu)));
		} else {
			bRet = context.isFBS4Relevant(ecu);
		}
		return bRet;
	}

	boolean shallImmobilizerBePlanned(IEcuBl ecu) throws ControlFlowException {
		// default value - no Immobilizer is needed
		boolean bRet = false;
		// Same suppression rule as for FBS4: a VP error forces false before immobilizer relevance
		// is asked.
		if (context.hasVpError(ecu)) {
			logger.warn(String.format("VP Error leads to supressing Immobilizer step for '%s'",
					context.getDiogenesName(ecu)));
		} else {
			bRet = context.isImmobilizerRelevant(ecu);
		}
		return bRet;
	}

	boolean shallRelearningBePlanned(IEcuBl ecu) throws ControlFlowException {
		// default value - no Re-Learning is needed
		boolean bRet = false;
		// Same suppression rule again, here for relearning.
		if (context.hasVpError(ecu)) {
			logger.warn(String.format("VP Error leads to supressing Re-Learning step for '%s'",
					context.getDiogenesName(ecu)));
		} else {
			bRet = context.isRelearningRelevant(ecu);
		}
		return bRet;
	}

}
