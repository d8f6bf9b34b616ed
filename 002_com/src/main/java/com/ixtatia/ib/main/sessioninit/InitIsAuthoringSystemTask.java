/*
 * Session-initialization task that reads the system authoring flag through the central tool access
 * and stores it on the session. Its description is passed to the superclass. checkPreconditions
 * rejects a null session or a null access with IllegalArgumentException. run performs the lookup
 * and logs a DataAccessException as a warning.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

final class InitIsAuthoringSystemTask extends SessionInitTask {

	private static final IBProtocol logger = IBProtocol.getLogger(InitIsAuthoringSystemTask.class);

	private final IbSession ibSession;
	private final IIbCentralToolAccess centralToolAccess;

	InitIsAuthoringSystemTask(IbSession ibSession, IIbCentralToolAccess centralToolAccess) {
		super("Initialize 'is Authoring System'");
		this.ibSession = ibSession;
		this.centralToolAccess = centralToolAccess;
	}

	@Override
	protected void checkPreconditions() {
		Preconditions.checkNotNull(ibSession, new IllegalArgumentException("IbSession must not be null"));
		Preconditions.checkNotNull(centralToolAccess, new IllegalArgumentException("IbCentralToolAccess must not be null"));
	}

	@Override
	protected void run() throws ControlFlowException {
		// An access exception is interpreted as 'false'.
		boolean isAuthoringSystem = false;
		try {
			isAuthoringSystem = centralToolAccess.isSystemAuthoringFlag();
		} catch (DataAccessException e) {
			logger.warn(e.getMessage(), e);
		}
		// This line runs both on success and after a caught DataAccessException, so in those cases
		// the session flag is written. Any other exception from the lookup propagates before the
		// flag is set.
		ibSession.setAuthoringSystem(isAuthoringSystem);
	}
}
