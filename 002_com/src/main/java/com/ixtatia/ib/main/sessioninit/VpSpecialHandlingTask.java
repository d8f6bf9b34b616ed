/*
 * Session init task that loads the VpSpecialHandling properties file and hands the result to the
 * session's getVpManager. The path comes from ConfiguredConstantsService in the global
 * ServiceRegistry, and the loader also receives the init result collector. On success a Success
 * entry is recorded. A PropertyLoaderException becomes an InitException carrying the
 * VpSpecialHandlingTask_ERROR definition.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentralInit;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ConfiguredConstantsService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.PropertyLoaderException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.VpSpecialHandlingProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.VpSpecialHandlingPropertiesLoader;
import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.common.util.init.InitResultType;

final class VpSpecialHandlingTask extends SessionInitTask {
    private static final IBProtocol logger = IBProtocol.getLogger(VpSpecialHandlingTask.class);

    private final IbSession ibSession;
    private final InitResultCollector initResultCollector;

    VpSpecialHandlingTask(InitResultCollector initResultCollector, IbSession ibSession) {
	super("VpSpecialHandling");
	this.ibSession = ibSession;
	this.initResultCollector = initResultCollector;
    }

    @Override
    protected void checkPreconditions() {
	// The checks run in this order because each later one dereferences the object checked just
	// before it.
	Preconditions.checkNotNull(ibSession, new IllegalArgumentException("IbSession must not be null"));
	Preconditions.checkNotNull(ibSession.getDataModel(), new IllegalArgumentException("ib session data nodel must not be null"));
	Preconditions.checkNotNull(ibSession.getDataModel().getLocalMachineData(),
		new IllegalArgumentException("local machine data must not be null"));
	Preconditions.checkNotNull(initResultCollector, new IllegalArgumentException("InitResultCollector must not be null"));
    }

    @Override
    protected void run() throws InitException {
	// The same description labels the success entry and prefixes the InitException message.
	String descriptionOfInitTask = "Load VpSpecialHandling.properties";

	try {
	    String vpSpecialHandlingPropertiesFilePathAndName = ServiceRegistry.INSTANCE
		    .getService(ConfiguredConstantsService.class).getVpSpecialHandlingPropertiesPath();

	    VpSpecialHandlingProperties vpSpecialHandlingProperties = VpSpecialHandlingPropertiesLoader
		    .load(vpSpecialHandlingPropertiesFilePathAndName, initResultCollector);
	    ibSession.getIbManager().getVpManager().setVpSpecialHandlingProperties(vpSpecialHandlingProperties);
	    // The success entry is recorded only after the properties are set on the manager, so a
	    // failure before that point leaves no success entry.
	    initResultCollector.addInitResult(descriptionOfInitTask, InitResultType.Success);
	} catch (PropertyLoaderException e) {
	    logger.warn(
		    "Throwing InitException with IbErrorCodesCentralInit.VpSpecialHandlingTask_ERROR because VpSpecialHandlingPropertiesLoader could not be loaded",
		    e);
	    // Example: a loader message "file not found" gives "Load VpSpecialHandling.properties -
	    // file not found", and the loader exception is kept as the cause.
	    throw new InitException(descriptionOfInitTask + " - " + e.getMessage(),
		    IbErrorBuilder.withDefinition(IbErrorCodesCentralInit.VpSpecialHandlingTask_ERROR).build(), e);
	}
    }
}
