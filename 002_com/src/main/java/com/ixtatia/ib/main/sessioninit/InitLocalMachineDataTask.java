/*
 * Creates a fresh LocalMachineData, attaches it to the session's data model and then has
 * LocalMachineDataHelper load it using the session and the collector. A
 * MissingConfigurationDataException stops init with an InitException carrying
 * InitLocalMachineDataTask_ERROR. Later tasks such as InitEcuUtilityWorkingDataTask require this
 * data to be set.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentralInit;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.processModel.dataModel.LocalMachineData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.LocalMachineDataHelper;
import com.ixtatia.ib.common.util.MissingConfigurationDataException;
import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.common.util.init.InitResultCollector;

final class InitLocalMachineDataTask extends SessionInitTask {

	private static final IBProtocol logger = IBProtocol.getLogger(InitLocalMachineDataTask.class);

	private final InitResultCollector initResultCollector;
	private final IbSession ibSession;

	InitLocalMachineDataTask(InitResultCollector initResultCollector, IbSession ibSession) {
		super("Initialize Local Machine Data");
		this.initResultCollector = initResultCollector;
		this.ibSession = ibSession;
	}

	@Override
	protected void checkPreconditions() {
		Preconditions.checkNotNull(ibSession, new IllegalArgumentException("IbSession must not be null"));
		Preconditions.checkNotNull(ibSession.getDataModel(),
				new IllegalArgumentException("IbSession data model must not be null"));
		Preconditions.checkNotNull(initResultCollector,
				new IllegalArgumentException("InitResultCollector must not be null"));
	}

	@Override
	protected void run() throws InitException {
		LocalMachineData localMachineData = new LocalMachineData();
		// Any earlier local machine data is replaced before loading, so after a failure the data
		// model still holds this new, possibly partly filled instance.
		ibSession.getDataModel().setLocalMachineData(localMachineData);
		try {
			LocalMachineDataHelper.loadLocalMachineData(ibSession, initResultCollector);
		} catch (MissingConfigurationDataException e) {
			logger.warn(
					"Throwing InitException with IbErrorCodesCentralInit.InitLocalMachineDataTask_ERROR, because we could not load local machine data",
					e);
			// The message reads "Load local machine data - <cause message>", and the cause is kept
			// for the error report.
			throw new InitException("Load local machine data - " + e.getMessage(),
					IbErrorBuilder.withDefinition(IbErrorCodesCentralInit.InitLocalMachineDataTask_ERROR).build(), e);
		}
	}

}
