/*
 * Reads one ECU's context after its single reset and stores it when the read has no error. It
 * records the outcome as this module's task result through the context. A read that fails with
 * EcuContextException becomes FAILED_IGNORE_ERROR instead of stopping the flow.
 */
package com.ixtatia.ib.flash.modules.postflashreadecucontext.single;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.EcuContextResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextStatus;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Module for reading the ecu context
 */
public class PostFlashSingleReadEcuContextModule implements IModule<ModuleResult> {

  private static final IBProtocol logger = IBProtocol.getLogger(PostFlashSingleReadEcuContextModule.class);
  private final PostFlashSingleReadEcuModuleContext moduleContext;

  public PostFlashSingleReadEcuContextModule(PostFlashSingleReadEcuModuleContext moduleContext) {
    this.moduleContext = moduleContext;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ixtatia.ib.common.IModule#run()
   */
  @Override
  public ModuleResult run() throws ControlFlowException, EcuBlServiceException {
    ModuleResult moduleResult;
    try {
      EcuContextResult ecuContextResult = moduleContext.readEcuContextSync(EcuContextStatus.FLASH_AFTER_SINGLE_RESET);
      moduleResult = calculateModuleResult(ecuContextResult);
    } catch (EcuContextException e) {
      logger.debug("ignore error=", e);
      moduleResult = new ModuleResult(ModuleResultType.FAILED_IGNORE_ERROR);
    }
    // Reached for both the passed and the ignored-error outcome, so a task result exists whenever
    // run returns normally.
    moduleContext.addTaskResult(FlashTask.PostFlashSingleReadEcuContextModule, moduleResult);
    return moduleResult;
  }

  private ModuleResult calculateModuleResult(EcuContextResult ecuContextResult) {
    ModuleResultType resultType;
    // A result with an error stores nothing, so this run leaves whatever context was held before
    // untouched.
    if (!ecuContextResult.hasError()) {
      moduleContext.storeContextToEcu(ecuContextResult.getEcuContext());
      resultType = ModuleResultType.PASSED;
    } else {
      resultType = ModuleResultType.FAILED_IGNORE_ERROR;
    }
    return new ModuleResult(resultType);
  }
}
