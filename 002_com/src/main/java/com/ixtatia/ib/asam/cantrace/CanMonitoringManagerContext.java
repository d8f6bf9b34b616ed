/*
 * Gathers the data of one ECU's CAN monitoring start and hands it to the other classes in this
 * package. The configuration, the log directory and the log file name are fixed in the
 * constructor. The monitoring service, the MCD system, the ECU name and the zip service are
 * fetched again on each call, from the two service clients or from the global ServiceRegistry. The
 * package-private getters are read by package classes such as the initializer context builder,
 * which gets this whole object.
 */
package com.ixtatia.ib.asam.cantrace;

import asam.d.MCDSystem;

import com.ixtatia.fusoko.common.can.CANMonitoringService;
import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.io.zip.ZipService;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;

/**
 * Everything a CAN monitoring session of one ECU needs: the configuration, the log file name and
 * directory, the monitoring service and the MCD system of the ECU.
 */
public class CanMonitoringManagerContext {

  /**
   * Supplies the monitoring service and is used to show the initialization error.
   */
  private final ICommonServiceClient commonServiceClient;
  /**
   * Supplies the ECU name and, through its AsamAccess, the MCD system.
   */
  private final ICommonEcuServiceClient commonEcuServiceClient;
  private final CanMonitoringConfiguration canMonitoringConfiguration;
  private final File canMonitoringLoggingDirectory;
  private final String canLogFileName;

  public CanMonitoringManagerContext(ICommonServiceClient commonServiceClient,
      ICommonEcuServiceClient commonEcuServiceClient,
      CanMonitoringConfiguration canMonitoringConfiguration, File canMonitoringLoggingDirectory,
      String canLogFileName) {
    this.commonServiceClient = commonServiceClient;
    this.commonEcuServiceClient = commonEcuServiceClient;
    this.canMonitoringConfiguration = canMonitoringConfiguration;
    this.canMonitoringLoggingDirectory = canMonitoringLoggingDirectory;
    this.canLogFileName = canLogFileName;
  }

  public CanMonitoringConfiguration getCanMonitoringConfiguration() {
    return canMonitoringConfiguration;
  }

  /**
   * Not stored here; each call asks the ECU service client.
   */
  public String getDiogenesName() {
    return commonEcuServiceClient.getDiogenesName();
  }

  String getCanLogFileName() {
    return canLogFileName;
  }

  File getCanMonitoringLoggingDirectory() {
    return canMonitoringLoggingDirectory;
  }

  /**
   * Each call builds a new initializer context from this object's getters.
   */
  CanMonitoringInitializerContext createCanMonitoringInitializerContext() {
    return new CanMonitoringInitializerContextBuilder(this).build();
  }

  /**
   * A new CanMonitoringErrorUtil is made on each call; ControlFlowException from it passes
   * straight to the caller.
   */
  void showInitializationErrorView() throws ControlFlowException {
    new CanMonitoringErrorUtil(commonServiceClient).showErrorAndWait();
  }

  /**
   * Fetched anew on each call; both AsamAccessException and EcuBlServiceException pass to the
   * caller.
   */
  MCDSystem getMcdSystem() throws AsamAccessException, EcuBlServiceException {
    return commonEcuServiceClient.getAsamAccess().getMcdSystem();
  }

  /**
   * The service comes from the integration frame; a missing service ends the start.
   */
  CANMonitoringService getCanMonitoringService() throws CanMonitoringException {
    final CANMonitoringService canMonitoringService;
    try {
      canMonitoringService = commonServiceClient.getCanMonitoringService();
    } catch (EcuBlServiceException e) {
      throw new CanMonitoringException("Could not get the CANMonitoringService.", e);
    }
    // A null from the client gets its own message, separate from a failed lookup.
    if (canMonitoringService == null) {
      throw new CanMonitoringException("The CANMonitoringService is not available.");
    }
    return canMonitoringService;
  }

  /**
   * Looked up in the global registry rather than through the service clients, and returned as the
   * registry gives it.
   */
  ZipService getZipService() {
    return ServiceRegistry.INSTANCE.getService(ZipService.class);
  }

}
