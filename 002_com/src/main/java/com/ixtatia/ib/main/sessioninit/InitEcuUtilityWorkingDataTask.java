/*
 * Builds an EcuUtilityContext from the session, stores it on the session and records a Success
 * result under TASK_DESCRIPTION. If building throws IbSessionException, the task logs a warning
 * and rethrows it as an InitException that carries the InitEcuUtilityWorkingDataTask_ERROR
 * definition and keeps the original as cause. The precondition check needs local machine data
 * already set on the data model, so InitLocalMachineDataTask.run, which sets that data, must have
 * run before this task.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentralInit;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionException;
import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContextBuilder;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.common.util.init.InitResultType;

final class InitEcuUtilityWorkingDataTask extends SessionInitTask {

	/**
	 * Serves both as the label of the success result and as the prefix of the failure message,
	 * e.g. "build ecu standard utility working data - <cause message>".
	 */
	private static final String TASK_DESCRIPTION = "build ecu standard utility working data";
	private static final IBProtocol logger = IBProtocol.getLogger(InitEcuUtilityWorkingDataTask.class);

	private final IbSession ibSession;
	private final InitResultCollector initResultCollector;

	InitEcuUtilityWorkingDataTask(InitResultCollector initResultCollector, IbSession ibSession) {
		super("Initialize ecu utility working data");
		this.ibSession = ibSession;
		this.initResultCollector = initResultCollector;
	}

	@Override
	protected void checkPreconditions() {
		Preconditions.checkNotNull(ibSession, new IllegalArgumentException("IbSession must not be null"));
		Preconditions.checkNotNull(initResultCollector,
				new IllegalArgumentException("InitResultCollector must not be null"));
		Preconditions.checkNotNull(ibSession.getDataModel(),
				new IllegalArgumentException("No ibSession DataModel available"));
		// Fails when local machine data has not yet been loaded into the data model.
		Preconditions.checkNotNull(ibSession.getDataModel().getLocalMachineData(),
				new IllegalArgumentException("No IbSession DataModel Local Machine Data available"));
		Preconditions.checkNotNull(ibSession.getProcessModel(),
				new IllegalArgumentException("No IbSession ProcessModel available"));
	}

	@Override
	protected void run() throws InitException {
		try {
			EcuUtilityContext ecuStandardUtilityContext = new EcuUtilityContextBuilder().build(ibSession);
			// The result is recorded only after the context is set, so a failing build leaves both
			// the session and the collector unchanged.
			ibSession.setEcuUtilityContext(ecuStandardUtilityContext);
			initResultCollector.addInitResult(TASK_DESCRIPTION, InitResultType.Success);
		} catch (IbSessionException e) {
			logger.warn(
					"Throwing InitException with IbErrorCodesCentralInit.InitEcuUtilityWorkingDataTask_ERROR, because ecuUtilityContext could not be build.",
					e);
			throw new InitException(TASK_DESCRIPTION + " - " + e.getMessage(),
					IbErrorBuilder.withDefinition(IbErrorCodesCentralInit.InitEcuUtilityWorkingDataTask_ERROR).build(),
					e);
		}
	}

}
