/*
 * Holds the outcome of flashing one ECU: either a ModuleResult, or an error-handling action
 * together with a flag for flashware still to be written.
 */
package com.ixtatia.ib.flash.modules.download.flash;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbErrorHandlingAction;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

import java.util.Optional;

public class FlashDownloadResult {

  private final IEcuBl ecuBl;
  private final ModuleResult moduleResult;
  private final IbErrorHandlingAction action;
  private final boolean containsUnwrittenFlashWare;


  private FlashDownloadResult(IEcuBl ecuBl, ModuleResult moduleResult, IbErrorHandlingAction action,
                              boolean containsUnwrittenFlashWare) {
    this.ecuBl = ecuBl;
    this.moduleResult = moduleResult;
    this.action = action;
    this.containsUnwrittenFlashWare = containsUnwrittenFlashWare;
  }

  /**
   * Used for outcomes without a callback action; action stays null and containsUnwrittenFlashWare
   * stays false.
   */
  FlashDownloadResult(IEcuBl ecuBl, ModuleResult moduleResult) {
    this(ecuBl, moduleResult, null, false);
  }

  /**
   * Used after the error-author callback; moduleResult stays null, so getModuleResult returns
   * empty.
   */
  FlashDownloadResult(IEcuBl ecuBl, IbErrorHandlingAction action, boolean containsUnwrittenFlashWare) {
    this(ecuBl, null, action, containsUnwrittenFlashWare);
  }


  /**
   * Empty when the result was created from a callback action.
   */
  public Optional<ModuleResult> getModuleResult() {
    return Optional.ofNullable(moduleResult);
  }

  public Optional<IbErrorHandlingAction> getAction() {
    return Optional.ofNullable(action);
  }

  public boolean containsUnwrittenFlashWare() {
    return containsUnwrittenFlashWare;
  }

  public IEcuBl getEcuBl() {
    return ecuBl;
  }
}
