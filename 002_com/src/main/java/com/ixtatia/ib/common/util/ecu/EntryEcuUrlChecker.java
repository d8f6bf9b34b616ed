/*
 * Decides whether an entry ECU's URL can be resolved. It compares the URL of the tool loaded by
 * Diogenes name with the URL the context reads from the ECU's own tool.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuUrlBlacklistException;
import com.ixtatia.ib.india.car.IbEcuToolIF;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class EntryEcuUrlChecker {

	private static final IBProtocol logger = IBProtocol.getLogger(EntryEcuUrlChecker.class);

	private final EntryEcuUrlCheckerContext context;

	EntryEcuUrlChecker(EntryEcuUrlCheckerContext context) {
		this.context = context;
	}

	boolean check() throws ControlFlowException, EcuUtilityException {
		String diogenesName = context.getDiogenesName();
		try {
			logger.debug(String.format("Try to resolve URL for ECU: %s", diogenesName));

			IbEcuToolIF loadIbEcuTool = context.loadIbEcuToolByDiogenesName();
			String ecuUrlFromEcuToolHelper = loadIbEcuTool.getUrlString();

			String ecuUrlFromEcuCreator = context.getToolUrlString();

			// True only when both URLs are non-null and equal; a null on either side or a mismatch
			// falls through to the warning and returns false.
			if (ecuUrlFromEcuCreator != null && ecuUrlFromEcuToolHelper != null && ecuUrlFromEcuCreator.equals(ecuUrlFromEcuToolHelper)) {
				logger.debug(String.format("could resolve URL for ECU %s: %s", diogenesName, ecuUrlFromEcuCreator));
				return true;
			}
			logger.warn(String.format("different URL found for ECU %s. Expected: %s, but found: %s", diogenesName, ecuUrlFromEcuCreator,
					ecuUrlFromEcuToolHelper));
		} catch (EcuUtilityException e) {
			// A blacklist cause always yields false, even on an authoring system.
			if (e.getCause() instanceof EcuUrlBlacklistException) {
				logger.error(String.format("ECU %s is part of ECU URL blacklist!", diogenesName));
				return false;
			}
			// On an authoring system any other resolution failure is rethrown; elsewhere it is
			// logged and check returns false.
			if (context.isAuthoringSystem()) {
				logger.error(String.format("could not resolve URL for ECU: %s. Stop processing and show error view for ECU author", diogenesName));
				throw e;
			} else {
				logger.debug(String.format("could not resolve URL for ECU: %s. Will be ignore cause the environment is no authoring system", diogenesName));
			}
		}
		return false;
	}
}
