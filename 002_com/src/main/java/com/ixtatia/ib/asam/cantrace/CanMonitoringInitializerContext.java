/*
 * Wraps the CAN monitoring service for the initializer and holds the service instance and the MCD
 * system it was initialized with. checkAndCacheCanMonitoringService must be called before any
 * method that uses the service, because until then the field is null. Names, directories and
 * helpers come from the manager context on each call.
 */
package com.ixtatia.ib.asam.cantrace;

import asam.d.MCDSystem;

import com.ixtatia.fusoko.common.can.CANMonitoringService;
import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.io.FileExtension;
import com.ixtatia.ib.common.io.zip.ZipService;
import com.ixtatia.ib.common.services.EcuBlServiceException;

import java.io.File;

class CanMonitoringInitializerContext {

  private final CanMonitoringManagerContext context;

  private CANMonitoringService canMonitoringService;
  /**
   * Only initializeMonitoring sets this field, and terminate passes it back to deinitialize, so
   * terminate must follow a successful initializeMonitoring.
   */
  private MCDSystem mcdSystem;

  public CanMonitoringInitializerContext(CanMonitoringManagerContext context) {
    this.context = context;
  }

  public CanMonitoringConfiguration getCanMonitoringConfiguration() {
    return context.getCanMonitoringConfiguration();
  }

  public String getCanMonitoringLogfileName() {
    return context.getCanLogFileName();
  }
  
  public File getCanMonitoringLogDirectory() {
    return context.getCanMonitoringLoggingDirectory();
  }

  public void initializeMonitoring() throws CanMonitoringException, EcuBlServiceException {
    try {
      mcdSystem = context.getMcdSystem();
    } catch (AsamAccessException e) {
      // A failure to get the MCD system becomes a CanMonitoringException, and the service is left
      // uninitialized.
      throw new CanMonitoringException(
          "Could not get MCDSystem for CANMonitoringService initialization.", e);
    }
    canMonitoringService.initialize(mcdSystem); 
  }

  public boolean isMonitoringInitialized() {
    return canMonitoringService.isInitialized();
  }

  public boolean isMonitoringRunning() {
    return canMonitoringService.isMonitoring();
  }
  
  public void startMonitoring() {
    canMonitoringService.startMonitoring();
  }
  
  public void terminate() {
    canMonitoringService.deinitialize(mcdSystem);
  }
  
  public void stopMonitoring() {
    canMonitoringService.stopMonitoring();
  }

  public void checkAndCacheCanMonitoringService() throws CanMonitoringException {
    canMonitoringService = context.getCanMonitoringService();
  }

  public ZipService getZipService() {
    return context.getZipService();
  }

  /**
   * The extra logger is added with the directory and base name but removed by name only, so the
   * name must stay the same between the two calls.
   */
  public boolean startAdditionalCanTrace() {
    return canMonitoringService.addAdditionalLogger(getCanMonitoringLogDirectory(),
        getCanMonitoringLogfileName());
  }
  
  public boolean stopAdditionalTrace() {
    return canMonitoringService.removeAdditionalLogger(getCanMonitoringLogfileName());
  }
  
  /**
   * For example, directory D and name N give the file N in D with the LOG extension and its dot
   * appended, and this is the file the zipper packs.
   */
  public File getCanMonitoringLogfile() {
    return new File(getCanMonitoringLogDirectory(),
        getCanMonitoringLogfileName() + FileExtension.LOG.getWithDot());
  }
  
}
