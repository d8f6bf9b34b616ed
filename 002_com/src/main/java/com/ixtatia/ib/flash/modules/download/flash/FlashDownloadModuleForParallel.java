/*
 * Flashes several ECUs at once and returns whether at least one ECU is still available to flash.
 * The steps run in a fixed order: build the module, mark the ECUs as started, run them in
 * parallel, record the task as done, then pass the per-ECU results to FlashSingleEcuDisableModule.
 */
package com.ixtatia.ib.flash.modules.download.flash;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.datacontainer.IbFlashStatus;
import com.ixtatia.ib.flash.util.DisableModuleContext;
import com.ixtatia.ib.flash.util.DisableModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Map;

public class FlashDownloadModuleForParallel implements IModule<Boolean> {

  private final FlashDownloadModuleContextForParallel moduleContext;

  public FlashDownloadModuleForParallel(FlashDownloadModuleContextForParallel moduleContext) {
    this.moduleContext = moduleContext;
  }

  @Override
  public Boolean run() throws ControlFlowException {
    FlashDownloadModule flashDownloadModule = moduleContext.buildFlashDownloadModule();

    moduleContext.addFlashStatusForEcus(IbFlashStatus.ECUSTARTEDTOFLASH);
    Map<IEcuBl, FlashDownloadResult> resultMap = flashDownloadModule.runParallel(moduleContext.getEcusToFlash());

    // The task result is true as soon as the parallel run returns, whatever the individual ECU
    // results in the map are.
    moduleContext.addFlashDownloadModuleForParallelResult(new TaskResult(true));

    DisableModuleContext disableModuleContext = new DisableModuleContextBuilder().build();
    new FlashSingleEcuDisableModule(disableModuleContext, resultMap).run();

    Boolean isMinOneEcuToFlashAvailable = moduleContext.isMinOneEcuToFlashAvailable();
    return isMinOneEcuToFlashAvailable;
  }
}
