/*
 * Sets up the vehicle-program paths of the session in two steps. First it works out the local
 * sdflash directory from the global system settings and the product group's relative path and
 * stores it in VpPaths. Then it hands the rest of the path setup to the VP paths initializer of
 * the vehicle's product group provider. A missing directory is reported as a warning, and missing
 * configuration or an unknown product group as a skipped entry. An empty settings path or a failed
 * vehicle data lookup aborts with InitVpPaths_ERROR, and leftover setup placeholders in the
 * computed path are only logged.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentralInit;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.IVpPathsInitializer;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.processModel.DataModel;
import com.ixtatia.ib.common.session.data.processModel.VpPaths;
import com.ixtatia.ib.common.session.data.processModel.dataModel.Brand;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.VehicleDataException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.GlobalSystemSettings;
import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.ProductGroupProvider;
import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.UnknownProductGroupException;
import com.ixtatia.ib.common.util.MissingConfigurationDataException;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.common.util.init.InitResultType;
import com.google.common.base.Strings;

import java.io.File;

/**
 * SessionInitTask, which initializes the VP paths by delegating the initialization to the ProductGroupProvider.
 */
class InitVpPaths extends SessionInitTask {

    private static final IBProtocol logger = IBProtocol.getLogger(InitVpPaths.class);

    /**
     * Matched as literal substrings of the full path string; any match only produces error log
     * lines.
     */
    private static final String[] UNRESOLVED_SETUP_PLACEHOLDERS = new String[]{
            "$FLASH_DIR",
            "$XD_DIR",
            "$INDIA_DIR"
    };

    private final InitResultCollector initResultCollector;
    private final IbSession ibSession;

    /**
     * Constructor.
     *
     * @param initResultCollector Collects results for init-report.
     * @param ibSession The object providing access to session data.
     */
    InitVpPaths(InitResultCollector initResultCollector, IbSession ibSession) {
        super("Initialize VP paths");
        this.initResultCollector = initResultCollector;
        this.ibSession = ibSession;
    }

    @Override
    protected void checkPreconditions() {
        //Currently there are no checks.
    }

    @Override
    protected void run() throws InitException {
        initVpPaths();
    }

    /**
     * Initializes all needed paths. The real initialization of the Vp paths is done by
     * the initializer of the product group provider.
     */
    private void initVpPaths() throws InitException {
        // Runs first, so the local sdflash path is already set when the product group initializer
        // runs; an InitException here means that initializer never runs.
        initLocalSdflashDir();
        try {
            // A VehicleDataException from this lookup or from initialize is wrapped into an
            // InitException with InitVpPaths_ERROR, keeping the original message in the text.
            IVpPathsInitializer vpPathsInitializer = getVehicleData().getProductGroupProvider().getVpPathsInitializer();
            vpPathsInitializer.initialize(ibSession, initResultCollector);
        } catch (VehicleDataException e) {
            logger.warn("Throwing InitException with IbErrorCodesCentralInit.InitVpPaths_ERROR because VpPathsInitializer could not be retrieved.", e);
            throw new InitException("Init VP paths - " + e.getMessage(),
                    IbErrorBuilder
                            .withDefinition(IbErrorCodesCentralInit.InitVpPaths_ERROR)
                            .build(),
                    e);
        }
    }

    /**
     * Initializes the local sd flash file path from the GlobalSystemSettings.
     */
    private void initLocalSdflashDir() throws InitException {
        VpPaths vpPaths = ibSession.getIbManager().getVpManager().getVpPaths();

        //read global sdflash dir path from GlobalSystemSettings
        IVehicleData vehicleData = getVehicleData();
        Brand brand = vehicleData.getBrand();
        ProductGroupProvider productGroupProvider = vehicleData.getProductGroupProvider();
        try {
            // Resolved before the settings path is read. If it throws
            // MissingConfigurationDataException or UnknownProductGroupException, the entry is
            // marked Skipped and the settings path is never consulted.
            String productGroupSpecificSdflashRelativePath = productGroupProvider.getSdFlashRelativePath(initResultCollector,
                    "Determine local SDflash directory from GlobalSystemSettings", brand);
            String localSdflashPathString = GlobalSystemSettings.INSTANCE.getSystemDiagSdflashReleasePath();
            // A null or empty settings value aborts the whole task, unlike missing product group
            // configuration, which only skips this step.
            if (Strings.isNullOrEmpty(localSdflashPathString)) {
                logger.warn("Throwing InitException with IbErrorCodesCentralInit.InitVpPaths_ERROR because localSdflashPathString is empty.");
                throw new InitException("Could not retrieve local sdflash path from GlobalSystemSettings",
                        IbErrorBuilder
                                .withDefinition(IbErrorCodesCentralInit.InitVpPaths_ERROR)
                                .build());
            }
            // Joins parent and child with the platform separator, e.g. a parent "D:\sdflash" and
            // child "xyz" give "D:\sdflash\xyz".
            File localSdflashPath = new File(localSdflashPathString, productGroupSpecificSdflashRelativePath);
            checkPathForPlaceholders(localSdflashPath, productGroupSpecificSdflashRelativePath);
            // Stored even when the directory does not exist; existence only decides between a
            // Success and a Warn entry below.
            vpPaths.setLocalSdflashPath(localSdflashPath);

            if (localSdflashPath.exists()) {
                initResultCollector.addInitResult("Determine local SDflash directory from GlobalSystemSettings", InitResultType.Success,
                        "Path: " + localSdflashPath.getPath());
            } else {
                String message = "The local sdflash path (product group-specific) does not exist: " + localSdflashPath.getPath();
                initResultCollector.addInitResult("Determine local SDflash directory from GlobalSystemSettings", InitResultType.Warn, message);
            }
        } catch (MissingConfigurationDataException | UnknownProductGroupException mde) {
            // The exception goes into the Skipped entry, and VpPaths is left without a local
            // sdflash path in this case.
            initResultCollector.addInitResult("Determine local SDflash directory from GlobalSystemSettings", InitResultType.Skipped, mde);
        }
    }

    /**
     * Check the given file for remaining placeholders and log if found.
     * Checks for rare case, that user has not replaced placeholders like $FLASH_DIR, $XD_DIR, $INDIA_DIR.
     */
    private void checkPathForPlaceholders(File path, String whereFrom) {
        // Each placeholder is checked on its own, so a path holding two of them logs two pairs of
        // errors.
        for (String placeholder : UNRESOLVED_SETUP_PLACEHOLDERS) {
            if (path.getPath().contains(placeholder)) {
                String logMessage = "Placeholder '" + placeholder + "' in path '" + path + "' has not been replaced by a proper path! (To be done by setup routine or manually by user)";
                logger.error(logMessage);
                logger.error("This will probably cause errors. The offending path was loaded from " + whereFrom);
            }
        }
    }

    /**
     * Retrieves the vehicle data.
     */
    private IVehicleData getVehicleData() {
        // Looked up through the session on every call, so callers always see the session's current
        // vehicle data.
        return getDataModel().getVehicleData();
    }

    /**
     * Retrieves the data model.
     */
    private DataModel getDataModel() {
        return ibSession.getDataModel();
    }

}
