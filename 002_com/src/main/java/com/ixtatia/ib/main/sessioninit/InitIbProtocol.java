/*
 * Starts IB protocol logging for the session. run acts only when a session instance exists and
 * exactly one session is active. It then initialises the protocol manager with the session id and
 * the Diogenes name of the initial master ECU, adds the MCD error message provider and calls
 * initLogs. A Success result is recorded in every case, including when that setup is skipped.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.errorhandling.errordesc.MCDErrorMessageProvider;
import com.ixtatia.ib.common.logger.IBProtocolManager;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.common.util.init.InitResultType;

import java.util.Optional;

class InitIbProtocol extends SessionInitTask {

	private static final String UNDERSCORE = "_";
	private static final String DOT = ".";

	private final InitResultCollector initResultCollector;

	private final InitIbProtocolContext context;

	public InitIbProtocol(InitResultCollector initResultCollector, InitIbProtocolContext context) {
		super("Initialize IB protocol");
		this.initResultCollector = initResultCollector;
		this.context = context;
	}

	@Override
	protected void checkPreconditions() {
		// no precondition checks needed
	}

	@Override
	protected void run() {
		Optional<IbSession> optionalSessionInstance = IbSessionHandler.getOptionalSessionInstance();
		// With zero or several active sessions, e.g. two, the protocol manager is left untouched.
		if (optionalSessionInstance.isPresent() && IbSessionHandler.getNumberOfActiveSessions() == 1) {
			// Dots become underscores, e.g. "1.2.3" turns into "1_2_3".
			String sessionId = optionalSessionInstance.get().getSessionId().replace(DOT, UNDERSCORE);
			String diogenesNameMasterEcu = getDiogenesNameMasterEcu();
			// The session id and ECU name reach the manager before initLogs is called.
			IBProtocolManager.getManagerInstance().init(sessionId, diogenesNameMasterEcu);
			IBProtocolManager.getManagerInstance().addAdditionalErrorMessageProvider(new MCDErrorMessageProvider());
			IBProtocolManager.getManagerInstance().initLogs();
		}

		initResultCollector.addInitResult("Initialize IBProtocol", InitResultType.Success);
	}

	/**
	 * Looks the session up again instead of taking it from run. Returns null when there is no
	 * session, manager, ECU manager or initial master ECU, so init may receive a null name.
	 */
	private String getDiogenesNameMasterEcu() {
		Optional<IbSession> optionalSessionInstance = IbSessionHandler.getOptionalSessionInstance();
		if (optionalSessionInstance.isPresent()) {
			IbSession ibSession = optionalSessionInstance.get();
			Optional<IEcuBl> optInitialMasterEcu = getIntialMasterEcu(ibSession);
			if (optInitialMasterEcu.isPresent())
				return context.getDiogenesName(optInitialMasterEcu.get());
		}

		return null;
	}

	/**
	 * Guards the manager and ECU manager against null and wraps a null master ECU as an empty
	 * Optional.
	 */
	private Optional<IEcuBl> getIntialMasterEcu(IbSession ibSession) {
		if (ibSession.getIbManager() != null && ibSession.getIbManager().getEcuManager() != null)
			return Optional.ofNullable(ibSession.getIbManager().getEcuManager().getInitialMasterEcu());

		return Optional.empty();
	}

}
