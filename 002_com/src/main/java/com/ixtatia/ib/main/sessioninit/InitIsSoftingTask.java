/*
 * Decides whether the session works with ODX or CAESAR from the central tool's ODX flag, stores
 * the choice with setSofting and records a Success result whose detail is "Value: ODX" or "Value:
 * CAESAR". A DataAccessException is logged as a warning and rethrown as an InitException carrying
 * InitIsSoftingTask_ERROR. A ControlFlowException passes through unchanged.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentralInit;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.common.util.init.InitResultType;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

final class InitIsSoftingTask extends SessionInitTask {

	private static final IBProtocol logger = IBProtocol.getLogger(InitIsSoftingTask.class);
	
	private final IbSession ibSession;
	private final InitResultCollector initResultCollector;
	private final IIbCentralToolAccess centralToolAccess;

	InitIsSoftingTask(
			InitResultCollector initResultCollector,
			IbSession ibSession,
			IIbCentralToolAccess centralToolAccess) {
		super("Initialize softing");
		this.initResultCollector = initResultCollector;
		this.ibSession = ibSession;
		this.centralToolAccess = centralToolAccess;
	}

	@Override
	protected void checkPreconditions() {
		Preconditions.checkNotNull(ibSession, new IllegalArgumentException("IbSession must not be null"));
		// The manager and ECU manager are required here even though run does not use them.
		Preconditions.checkNotNull(ibSession.getIbManager(), new IllegalArgumentException("IbManager must not be null"));
		Preconditions.checkNotNull(ibSession.getIbManager().getEcuManager(),
				new IllegalArgumentException("ecu manager must not be null"));
		Preconditions.checkNotNull(centralToolAccess,
				new IllegalArgumentException("central tool access must not be null"));
		Preconditions.checkNotNull(initResultCollector,
				new IllegalArgumentException("InitResultCollector must not be null"));
	}

	@Override
	protected void run() throws ControlFlowException, InitException {
		String descriptionOfInitTask = "Check if ODX or CAESAR";
		try {
			// true means softing and ODX; false means CAESAR.
			final boolean isSofting = centralToolAccess.isOdxFlag();
			ibSession.setSofting(isSofting);
			initResultCollector.addInitResult(descriptionOfInitTask, InitResultType.Success, 
				"Value: " + (isSofting ? "ODX" : "CAESAR"));
		} catch (DataAccessException e) {
			String errorMessage = "Throwing InitException with IbErrorCodesCentralInit.InitIsSoftingTask_ERROR, because we could not determine if we have ODX or CAESAR.";
			logger.warn(errorMessage, e);			
			// The message reads "Check if ODX or CAESAR - <cause message>", and the original
			// exception is kept as cause.
			throw new InitException(descriptionOfInitTask + " - " + e.getMessage(),
					IbErrorBuilder.withDefinition(IbErrorCodesCentralInit.InitIsSoftingTask_ERROR).build(), e);
		}
	}
}
