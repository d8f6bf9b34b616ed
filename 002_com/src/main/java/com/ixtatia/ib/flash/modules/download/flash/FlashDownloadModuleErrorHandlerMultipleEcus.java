/*
 * Error handler for the parallel download. It makes no GUI or error-author calls and turns every
 * flash exception into a FAILED ModuleResult that keeps the exception and is tied to the ECU that
 * failed.
 */
package com.ixtatia.ib.flash.modules.download.flash;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.flash.util.FlashModulException;
import com.ixtatia.ib.flash.util.FlashProgrammingExecuter;

class FlashDownloadModuleErrorHandlerMultipleEcus implements IFlashDownloadErrorHandler {

  @Override
  public FlashDownloadResult handleFlashModulException(FlashModulException e, IEcuBl ecuBl,
                                                       FlashProgrammingExecuter flashProgrammingExecuter) {
    return new FlashDownloadResult(ecuBl, new ModuleResult(ModuleResultType.FAILED, e));
  }
}
