/*
 * Turns the per-ECU check precondition results into one module result. It hands them, with the
 * check precondition result rule and its own task id, to the generic disable module logic.
 */
package com.ixtatia.ib.flash.modules.checkprecondition;

import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.precondition.module.CheckPreconditionControllerResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.FlashDisableModule;
import com.ixtatia.ib.flash.util.DisableModuleContext;
import com.ixtatia.ib.flash.util.FlashResultRuleCreator;

import java.util.Map;

/**
 * Handles all {@link CheckPreconditionControllerResult}s of the check precondition modules.
 * 
 *
 */
class CheckPreconditionDisableModule
    extends FlashDisableModule<CheckPreconditionControllerResult> {

  /**
   * Task id passed to the base class, distinct from the task id under which the parallel module
   * records its result.
   */
  private static final FlashTask FLASH_TASK =
      FlashTask.CheckPreconditionDisableModule;

  CheckPreconditionDisableModule(DisableModuleContext disableModuleContext,
      Map<IEcuBl, CheckPreconditionControllerResult> result) {
    super(disableModuleContext, result, FlashResultRuleCreator.createRule4CheckPreconditionControllerResult(), FLASH_TASK);
  }
}
