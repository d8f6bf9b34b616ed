package com.ixtatia.ib.flash.modules.savecoding;

import com.ixtatia.ib.asam.cantrace.CanMonitoringConfiguration;
import com.ixtatia.ib.asam.cantrace.CanMonitoringManager;
import com.ixtatia.ib.asam.cantrace.CanMonitoringManagerContext;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.IBProtocolManager;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.shutdown.IShutdownHook;
import com.ixtatia.ib.common.session.shutdown.IShutdownHookManager;
import com.ixtatia.ib.flash.serviceclient.IFlashEcuServiceClient;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.flash.util.FlashingShutdownHook;
import com.ixtatia.ib.flash.util.can.CanMonitoringManagerForFlashing;

import java.io.File;
import java.util.List;

/**
 * A context for the {@link SetupFlashModule}.
 *
 */
public class SetupFlashModuleContext {

    private static final IBProtocol logger = IBProtocol.getLogger(SetupFlashModuleContext.class);
    private final ICommonServiceClient commonServiceClient;
    private final IFlashServiceClient flashServiceClient;
    private final IShutdownHook shutdownHook;

    /**
     * Creates a new context for the {@link SetupFlashModule}.
     * @param commonServiceClient The common service client to retrieve common services.
     * @param flashServiceClient The flash service client to retrieve flash services.
     * @param shutdownHook The shutdown hook to register.
     */
    SetupFlashModuleContext(final ICommonServiceClient commonServiceClient,
            final IFlashServiceClient flashServiceClient,
            final IShutdownHook shutdownHook) {
        this.commonServiceClient = commonServiceClient;
        this.flashServiceClient = flashServiceClient;
        this.shutdownHook = shutdownHook;
    }

    /**
     * Setup can monitoring for all ecu to be flashed.
     */
    void setupCanMonitoring() {
        // Queried from the flash service client on each call. Each ECU is handled independently.
        final List<IEcuBl> ecusToFlash = flashServiceClient.getEcusToFlash();
        for (final IEcuBl ecu : ecusToFlash) {
            // Only EcuBlServiceException is caught. A failure for one ECU is recorded as a failed
            // task result, and the loop moves on to the next ECU. Other runtime exceptions
            // propagate and end the loop.
            try {
                // setupParameters declares no checked exception, so the catch below covers the
                // monitoring step.
                setupParameters(ecu);
                setupCanMonitoringManager(ecu);
                // Success is recorded only after both setup steps completed for this ECU.
                addTaskResult(FlashTask.SetupFlashModule, ecu, new TaskResult(true));
            } catch (final EcuBlServiceException e) {
                addTaskResult(FlashTask.SetupFlashModule, ecu, new TaskResult(false));
                // Looked up again because the name fetched inside setupCanMonitoringManager is not
                // in scope here.
                final String diogenesName = getDiogenesName(ecu);
                logger.warn("can monitoring setup failed for ecu=" + diogenesName, e);
            }
        }
    }

    /**
     * Registers the flashing and the flash tidy-up shutdown hooks.
     */
    void registerFlashingShutdownHook() {
        logger.info("register FlashingShutdownHooks");
        // Two hooks are registered under fixed names. FLASHING holds the hook built from both
        // service clients, and FLASH_TIDYUP holds the mode-specific hook passed in by the builder.
        final FlashingShutdownHook flashShutdownHook = new FlashingShutdownHookBuilder(commonServiceClient, flashServiceClient)
                .build();
        final IShutdownHookManager shutdownHookManager = commonServiceClient.getShutdownHookManager();
        shutdownHookManager.addShutdownHook("FLASHING", flashShutdownHook);
        shutdownHookManager.addShutdownHook("FLASH_TIDYUP", shutdownHook);
    }

    /**
     *
     * @return The ecu bls to flash.
     */
    List<IEcuBl> getEcuBlsToFlash() {
        // Returns the list the flash service client holds at the time of the call. The parallel
        // save coding module iterates this list.
        return flashServiceClient.getEcusToFlash();
    }

    /**
     * Setup the setIncreaseStMinComparameter parameter for the given ecu.
     * @param setupEcu The ecu to be flashed.
     */
    private void setupParameters(final IEcuBl setupEcu) {
        logger.info("Setup setIncreaseStMinComparameter for ecu=" + getDiogenesName(setupEcu));
        // Set to false for every ECU that goes through setup.
        getFlashEcuServiceClient(setupEcu).getEcuFlashProcessData().setIncreaseStMinComparameter(false);
    }

    /**
     * Setup the can monitoring manager for a given ecu.
     * @param setupEcu The ecu.
     * @throws EcuBlServiceException In case the can monitoring setup failed.
     */
    private void setupCanMonitoringManager(final IEcuBl setupEcu) throws EcuBlServiceException {
        final ICommonEcuServiceClient commonEcuServiceClient = getCommonEcuServiceClient(setupEcu);
        final String diogenesName = commonEcuServiceClient.getDiogenesName();
        logger.info("Setup can monitoring for ecu=" + diogenesName);

        commonEcuServiceClient.getAsamAccess();

        final File ibLoggingDirectory = IBProtocolManager.getManagerInstance().getIbLoggingDirectory();
        // The log file name is obtained per diogenes name and placed in the shared logging
        // directory.
        final String flashLogFileName = IBProtocolManager.getManagerInstance().getFlashLogFileName(diogenesName);

        final CanMonitoringConfiguration canMonitoringConfiguration = new CanMonitoringConfiguration(commonServiceClient);
        final CanMonitoringManagerContext context = new CanMonitoringManagerContext(
                commonServiceClient,
                commonEcuServiceClient,
                canMonitoringConfiguration,
                ibLoggingDirectory,
                flashLogFileName);

        // The manager and its flashing wrapper share one context, so they use the same
        // configuration and log target.
        final CanMonitoringManager canMonitoringManager = new CanMonitoringManager(context);
        // Registered with the flash service client under this ECU.
        flashServiceClient.addCanMonitoringFor(setupEcu, new CanMonitoringManagerForFlashing(context, canMonitoringManager));
    }

    /**
     * Retrieves the diogenes name from the given ecu bl.
     * @param ecuBl The ecu bl.
     * @return The retrieved diogenes name.
     */
    private String getDiogenesName(final IEcuBl ecuBl) {
        return getCommonEcuServiceClient(ecuBl).getDiogenesName();
    }

    /**
     * Retrieves the common ecu service client from the common service client for a given ecu bl.
     * @param ecu The ecu bl
     * @return The retrieved common ecu service client.
     */
    private ICommonEcuServiceClient getCommonEcuServiceClient(final IEcuBl ecu) {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

    /**
     * Adds the task result to the flash service client.
     * @param task The flash task.
     * @param taskResult The task result.
     */
    void addTaskResult(final FlashTask task, final TaskResult taskResult) {
        // Records a result for the whole task without an ECU. The private overload below records a
        // result per ECU.
        flashServiceClient.addTaskResult(task, taskResult);
    }

    /**
     * Adds the task result to the flash ecu service client of the given ecu.
     * @param task The flash task.
     * @param ecu the ecu
     * @param taskResult The task result.
     */
    private void addTaskResult(final FlashTask task, final IEcuBl ecu, final TaskResult taskResult) {
        getFlashEcuServiceClient(ecu).addTaskResult(task, taskResult);
    }

    /**
     * Retrieves the flash ecu service client for a given ecu.
     * @param ecu The ecu bl.
     * @return The retrieved flash ecu service client.
     */
    private IFlashEcuServiceClient getFlashEcuServiceClient(final IEcuBl ecu) {
        return flashServiceClient.getFlashEcuServiceClientFor(ecu);
    }
}
