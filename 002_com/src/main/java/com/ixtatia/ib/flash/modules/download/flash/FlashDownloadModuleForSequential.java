/*
 * Builds a fresh download module from the sequential context on every run and returns its
 * single-ECU result unchanged. Errors go through the interactive FlashDownloadModuleErrorHandler
 * that the context sets up.
 */
package com.ixtatia.ib.flash.modules.download.flash;

import com.ixtatia.ib.common.IModule;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class FlashDownloadModuleForSequential implements IModule<FlashDownloadResult> {

  private final FlashDownloadModuleContextForSequential moduleContext;

  public FlashDownloadModuleForSequential(FlashDownloadModuleContextForSequential moduleContext) {
    this.moduleContext = moduleContext;
  }

  @Override
  public FlashDownloadResult run() throws ControlFlowException {
    FlashDownloadModule flashDownloadModule = moduleContext.buildFlashDownloadModule();
    return flashDownloadModule.run();
  }
}
