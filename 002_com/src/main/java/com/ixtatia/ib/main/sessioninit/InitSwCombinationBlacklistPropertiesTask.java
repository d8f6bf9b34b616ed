/*
 * Loads the software-combination blacklist from the initialstartup/SwCombiBl.properties
 * configuration and stores the parsed result in the session's local machine data. The
 * ConfiguredConstantsService from the global ServiceRegistry supplies the raw Properties,
 * SwCombinationBlacklistReader turns them into SwCombinationBlacklistProperties, and after
 * storing, a Success entry is added to the InitResultCollector. An IOException anywhere in this
 * sequence becomes an InitException carrying the InitSwCombinationBlacklistPropertiesTask_ERROR
 * definition, and no result entry is recorded.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentralInit;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ConfiguredConstantsService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.swBlackCombinationList.SwCombinationBlacklistProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.swBlackCombinationList.SwCombinationBlacklistReader;
import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.common.util.init.InitResultType;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

final class InitSwCombinationBlacklistPropertiesTask extends SessionInitTask  {
	private static final IBProtocol logger = IBProtocol.getLogger(InitSwCombinationBlacklistPropertiesTask.class);

	private final IbSession ibSession;
	private final InitResultCollector initResultCollector;
	
	InitSwCombinationBlacklistPropertiesTask(InitResultCollector initResultCollector, IbSession ibSession) {
		super("SwCombinationBlacklistEntries");
		this.ibSession = ibSession;
		this.initResultCollector = initResultCollector;
	}

	@Override
	protected void checkPreconditions() {
		// Data model and local machine data are checked here because run dereferences both without
		// further null checks.
		Preconditions.checkNotNull(ibSession, new IllegalArgumentException("IbSession must not be null"));
		Preconditions.checkNotNull(ibSession.getDataModel(), new IllegalArgumentException("ib session data nodel must not be null"));
		Preconditions.checkNotNull(ibSession.getDataModel().getLocalMachineData(), new IllegalArgumentException("local machine data must not be null"));
		Preconditions.checkNotNull(initResultCollector, new IllegalArgumentException("InitResultCollector must not be null"));
	}
	
	@Override
	protected void run() throws InitException {
		// One description labels the success entry and prefixes the exception message, e.g. "Load
		// SwCombinationBlacklist*.properties - " followed by the IOException message.
		String descriptionOfInitTask = "Load SwCombinationBlacklist*.properties";

		try {
			// Relative name built with the platform separator, e.g.
			// initialstartup\SwCombiBl.properties on Windows and
			// initialstartup/SwCombiBl.properties elsewhere; the same name is passed to the
			// service and to the reader.
			String fileName = "initialstartup" + File.separator + "SwCombiBl.properties";
			
			final ConfiguredConstantsService configuredConstantsService = ServiceRegistry.INSTANCE.getService(ConfiguredConstantsService.class);
			final Properties properties = configuredConstantsService.getSwCombinationBlacklistProperties(fileName);

			SwCombinationBlacklistReader swCombinationBlacklistReader = new SwCombinationBlacklistReader(properties, fileName);
			SwCombinationBlacklistProperties swCombinationBlacklistProperties = swCombinationBlacklistReader.loadSwCombinationBlacklist();
			// Stored before the success entry is added, so a recorded Success means the data model
			// already holds the blacklist.
			ibSession.getDataModel().getLocalMachineData().setSwCombinationBlacklistProperties(swCombinationBlacklistProperties);
			
			initResultCollector.addInitResult(descriptionOfInitTask, InitResultType.Success);
		} catch (IOException e) {			
			logger.warn("Throwing InitException with IbErrorCodesCentralInit.InitSwCombinationBlacklistPropertiesTask_ERROR because SwCombinationBlacklistProperties could not be loaded", e);
			// The IOException is passed on as the cause, so its stack trace is kept alongside the
			// error definition.
			throw new InitException(descriptionOfInitTask + " - " + e.getMessage(), IbErrorBuilder.withDefinition(IbErrorCodesCentralInit.InitSwCombinationBlacklistPropertiesTask_ERROR).build(), e);
		}
	}

}
