/*
 * Loads the initial startup ECU data properties from a path chosen by the session's product group
 * and its isSofting flag. It then publishes the loaded object to
 * ConfigurationBusinessLayerService, so later readers obtain it from that registered service
 * rather than from the IbSession. The loader also receives the result collector. The task then
 * adds its own Success entry once the load returns.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.services.ConfigurationBusinessLayerService;
import com.ixtatia.ib.common.services.ConfiguredConstantsService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.InitialStartupEcuDataProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.InitialStartupEcuDataPropertiesLoader;
import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.ProductGroup;
import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.common.util.init.InitResultType;

/**
 * This class loads the InitialStartupEcuDataProperties and save the data in ConfigurationBusinessLayerService.
 * The data will be loaded from initialstartupEcuData*.properties
 *
 */
final class InitEcuDataPropertiesTask extends SessionInitTask {

    private final InitResultCollector initResultCollector;
    private final IbSession ibSession;

    InitEcuDataPropertiesTask(InitResultCollector initResultCollector, IbSession ibSession) {
        super("Initialize ecu data properties");
        this.ibSession = ibSession;
        this.initResultCollector = initResultCollector;
    }

    @Override
    protected void checkPreconditions() {
        // The vehicle data check guards getEcuDataPropertiesPath, which dereferences
        // getVehicleData().getProductGroup() without a null check of its own.
        Preconditions.checkNotNull(ibSession, new IllegalArgumentException("IbSession must not be null"));
        Preconditions.checkNotNull(ibSession.getDataModel(), new IllegalArgumentException("IbSession data model must not be null"));
        Preconditions.checkNotNull(ibSession.getDataModel().getVehicleData(), new IllegalArgumentException("vehicle data must not be null"));
        Preconditions.checkNotNull(ibSession.getDataModel().getLocalMachineData(), new IllegalArgumentException("local machine data must not be null"));
        Preconditions.checkNotNull(initResultCollector, new IllegalArgumentException("InitResultCollector must not be null"));
    }

    @Override
    protected void run() {
        String descriptionOfInitTask = "Load initialstartupEcuData*.properties";

        String ecuDataPropertiesFilePathAndName = getEcuDataPropertiesPath();

        // A new loader is created for each run and is handed the collector alongside the path.
        InitialStartupEcuDataProperties initialStartupEcuDataProperties =
                new InitialStartupEcuDataPropertiesLoader().load(ecuDataPropertiesFilePathAndName, initResultCollector);
        setInitialStartupEcuDataProperties(initialStartupEcuDataProperties);
        // Added only after the properties are published; an exception from the loader or the
        // service skips it.
        initResultCollector.addInitResult(descriptionOfInitTask, InitResultType.Success);
    }

    private void setInitialStartupEcuDataProperties(InitialStartupEcuDataProperties initialStartupEcuDataProperties) {
        ConfigurationBusinessLayerService service = ServiceRegistry.INSTANCE.getService(ConfigurationBusinessLayerService.class);
        service.setInitialStartupEcuDataProperties(initialStartupEcuDataProperties);
    }

    private String getEcuDataPropertiesPath() {
        ProductGroup productGroup = ibSession.getDataModel().getVehicleData().getProductGroup();
        // Both values go to ConfiguredConstantsService, which turns the product group and softing
        // flag into the file path; this task does not build the path itself.
        boolean isSofting = ibSession.isSofting();

        return ServiceRegistry.INSTANCE.getService(ConfiguredConstantsService.class)
                .getInitialStartupEcuDataPropertiesPath(productGroup, isSofting);
    }
}
