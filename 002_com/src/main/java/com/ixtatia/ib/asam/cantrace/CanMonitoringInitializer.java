/*
 * Brings CAN monitoring up when created and, on close, tears down only what this instance set up,
 * so monitoring that was already running is left alone. Creation caches the monitoring service,
 * initializes it if needed, starts it and adds an extra logger that writes to the configured log
 * file. If monitoring is already running, none of these steps happens. close removes the extra
 * logger, then stops and deinitializes as the flags record, and always zips the log file at the
 * end.
 */
package com.ixtatia.ib.asam.cantrace;

import com.ixtatia.ib.common.io.zip.ZipService;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;

import java.io.File;

final class CanMonitoringInitializer implements AutoCloseable {

  private static final IBProtocol logger = IBProtocol.getLogger(CanMonitoringInitializer.class);
  
  /**
   * These flags are set only when this instance itself initialized or started the service, so
   * close never undoes work it found already done.
   */
  private final boolean didInitializeCanMonitoringService;
  private final boolean didStartCanMonitoringService;
  private final CanMonitoringInitializerContext context;

  /**
   * This is true while the extra logger added by this instance is attached, and close clears it.
   */
  private boolean startedAdditional;

  public static CanMonitoringInitializer initialize(CanMonitoringInitializerContext context)
      throws CanMonitoringException, EcuBlServiceException {
    return new CanMonitoringInitializer(context);
  }
  
  private CanMonitoringInitializer(CanMonitoringInitializerContext context)
      throws CanMonitoringException, EcuBlServiceException {
    this.context = context;
    
    logger.info("checkAndCacheCanMonitoringService");
    // This must run first, because every later context call uses the service cached here.
    this.context.checkAndCacheCanMonitoringService();
    logger.info("checkAndCacheCanMonitoringService done");
      
    // If monitoring is already running, both flags stay false and no extra logger is added, so
    // close will only zip the log file.
    if (context.isMonitoringRunning()) {
      logger.info("already isMonitoring - nop");
      didInitializeCanMonitoringService = false;
      didStartCanMonitoringService = false;
    } else {
      if (context.isMonitoringInitialized()) {
        logger.info("already initialized - nop");
        didInitializeCanMonitoringService = false;
      } else {
        logger.info("initialize canmonitoring");
        context.initializeMonitoring();
        didInitializeCanMonitoringService = true;
        logger.info("initializing of canmonitoring done");
      }

      // The state is checked again after the branch, so a service that is still not initialized
      // aborts creation before monitoring is started.
      if (!context.isMonitoringInitialized()) {
        throw new CanMonitoringException("Could not initialize the CANMonitoringService.");
      }

      logger.info("start monitoring");
      context.startMonitoring();

      // Whether monitoring started is confirmed by asking the service, not by a return value from
      // the start call.
      if (!context.isMonitoringRunning()) {
        throw new CanMonitoringException("Could not start the CANMonitoringService.");
      }
      didStartCanMonitoringService = true;
      logger.info("monitoring started");
      startAdditionalCanMonitoring(context);
    }
  }

  private void startAdditionalCanMonitoring(CanMonitoringInitializerContext context)
      throws CanMonitoringException {
    String canMonitoringLogfile = context.getCanMonitoringLogfileName();
    File canMonitoringLogDirectory = context.getCanMonitoringLogDirectory();
    logger.debug("Trying to start additional CANMONITORING log into: "
        + canMonitoringLogDirectory.toString() + canMonitoringLogfile);

    logger.info("initialize additional canmonitoring");
    startedAdditional = context.startAdditionalCanTrace();
    if (startedAdditional) {
      logger.info("additional canmonitoring initialized");
    } else {
      // A failure here throws out of the constructor, so no instance exists and close is never
      // called. Cleanup therefore happens here: monitoring is stopped, and the service is
      // deinitialized only if this instance initialized it.
      context.stopMonitoring();
      if (didInitializeCanMonitoringService) {
        context.terminate();
      }
      throw new CanMonitoringException("Could not start the Additional CanMonitoring.");
    }
  }

  @Override
  public void close()  {
    // Order matters here. The extra logger is removed before monitoring stops and the service is
    // deinitialized, and zipping comes last.
    if (startedAdditional) {
      logger.info("deinitialize additional canmonitoring ");
      if (context.stopAdditionalTrace()) {
        logger.info("deinitialize additional canmonitoring done");
      } else {
        logger.warn("Failed to stop additional canmonitoring");
      }
      startedAdditional = false;
    } else {
      logger.info("canMonitoringLog4jInitializer is null, deinitialize additional canmonitoring - nop");
    }

    if (didStartCanMonitoringService) {
      logger.info("stop monitoring");
      context.stopMonitoring();
      logger.info("stop monitoring done");
    } else {
      logger.info("didStartCanMonitoringService is false, stopmonitoring - nop");
    }

    if (didInitializeCanMonitoringService) {
      logger.info("deinitialize canmonitoring");
      context.terminate();
      logger.info("deinitialize canmonitoring done");
    } else {
      logger.info("didInitializeCanMonitoringService is false, deinitialize - nop");
    }
    
    logger.info("CanMonitoringZipper packIntoZipFiles");
    // Zipping runs on every close, even when this instance started nothing.
    ZipService zipService = context.getZipService();
    new CanMonitoringZipper(zipService, context.getCanMonitoringLogfile()).packIntoZipFiles();
  }
}
