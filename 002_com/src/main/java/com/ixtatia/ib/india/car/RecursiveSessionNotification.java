/*
 * Writes one Aqua log entry that marks the start of a recursive session, tagged with the id of the
 * initial IB session. The session comes from IbSessionHandler, and the logger is looked up from
 * the global business layer service on each send.
 */
package com.ixtatia.ib.india.car;

import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;

import java.util.Optional;

class RecursiveSessionNotification {

	public RecursiveSessionNotification() {
	}

	public void send() {
		IbSession initialIbSession = getInitialSession();
		AquaLoggerInterface logger = getLogger();
		// Fetches the session before the logger, so a missing session throws IllegalStateException
		// before any logger lookup or log entry.
		logger.log(AquaDiagFunction.START_BUSINESSCASE, AquaProcessStep.START_IS, AquaItems.PREMAIN_RECURSIVE_SESSION_START, initialIbSession.getSessionId());
	}

	private static IbSession getInitialSession() {
		Optional<IbSession> optInitialIbSession = IbSessionHandler.getInitialIbSession();
		if (optInitialIbSession.isEmpty()) {
			// Fails loudly instead of logging with an absent session id.
			throw new IllegalStateException("No IB session found.");
		}
		return optInitialIbSession.get();
	}
	
	private static AquaLoggerInterface getLogger() {
		// Looked up from the service registry on every call rather than cached.
		return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getAquaLoggerAccess().getAquaLogger();
	}

}
