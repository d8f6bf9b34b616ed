/*
 * Starts debug logging by reading the file path, subdirectory and delta from the context and
 * passing them back to it.
 */
package com.ixtatia.ib.india.car;

import com.ixtatia.ib.common.util.MissingConfigurationDataException;

class DebugLogActivator {

  private final DebugLogActivatorContext context;

  public DebugLogActivator(DebugLogActivatorContext context) {
    this.context = context;
  }
  
  public void activate() throws MissingConfigurationDataException {
    String loggingPathSubDir = context.getLoggingPathSubDir();
    String loggingDelta = context.getLoggingDelta();
    String xentryLoggingFilepath = context.getLoggingFilepath();
    // Reading the file path is the only step here that may throw for missing configuration.
    context.startDebugLogging(xentryLoggingFilepath, loggingPathSubDir, loggingDelta);
  }

}
