/*
 * Records the user's flash choice on every ECU in a fixed set. Both public methods walk the set
 * and, for each ECU, write a debug entry and then store the inverted flag "user decided not to
 * flash" through the context. If storing fails on one ECU, the failure is logged as an error and
 * the loop goes on to the next ECU. A ControlFlowException is not caught, so it ends the loop.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.vpresult;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Set;

/**
 * Records the user's flash decision for a set of ECUs.
 */
public class UserFlashWorkflowLogger {
	private static final IBProtocol logger = IBProtocol.getLogger(UserFlashWorkflowLogger.class);

	private final UserFlashWorkflowLoggerContext context;
	/**
	 * The builder fixes this set at construction time, and both public methods use the same set.
	 */
	private final Set<IEcuBl> ecus;

	UserFlashWorkflowLogger(
			UserFlashWorkflowLoggerContext userFlashWorkflowLoggerContext,
			Set<IEcuBl> flashableEcus) {
		context = userFlashWorkflowLoggerContext;
		ecus = flashableEcus;
	}

	public void userDoesNotWantToFlash() throws ControlFlowException {
		for (IEcuBl ecu : ecus) {
			userWantsToFlash(ecu, false);
		}
	}

	public void userWantsToFlash() throws ControlFlowException {
		for (IEcuBl ecu : ecus) {
			userWantsToFlash(ecu, true);
		}
	}

	/**
	 * Sets the <code>userDecidedNotToFlash</code> user flash information of
	 * the given ECU.
	 */
	private void userWantsToFlash(final IEcuBl ecu, boolean wantsToFlash)
			throws ControlFlowException {

		// Null entries in the set are skipped without any log entry.
		if (ecu == null) {
			return;
		}

		logUserDecision(ecu, wantsToFlash);

		try {
			// The stored flag is the negation of the choice, so wantsToFlash true stores false.
			context.setUserDecidedNotToFlash(ecu, !wantsToFlash);
		} catch (DataAccessException e) {
			logger.error("Could not set UserDecidedNotToFlash on ECU: " + context.getDiogenesName(ecu),
					e);
		}
	}

	/**
	 * Something-like-an-information-to-the-user log.
	 */
	private void logUserDecision(final IEcuBl ecu, boolean wantsToFlash) {
		logger.debug(String.format(
				"Setting 'UserDecidedNotToFlash' in InDia to %b for ECU: %s",
				!wantsToFlash, context.getDiogenesName(ecu)));
	}
}
