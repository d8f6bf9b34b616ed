/*
 * Runs one CAN DTC module against the CAN ECU agent and reports that single outcome for every ECU
 * to flash. run asks the parallel context for the agent and hands it to the subclass's
 * runCanModule when it is present, or uses a FAILED result when it is not. createResultMap then
 * copies the one result onto each ECU in the context's flash list.
 */
package com.ixtatia.ib.flash.modules.can;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Map;
import java.util.Optional;

/**
 * Abstract facade for all CAN DTC muting or un-muting module types operating in parallel to flashing.
 * 
 *
 */
public abstract class AbstractFlashParallelCanDtcEngine {

  protected final FlashCanDtcModuleContextForParallel moduleContextForParallel;

  protected abstract ModuleResult runCanModule(IEcuBl canAgent) throws ControlFlowException;

  public AbstractFlashParallelCanDtcEngine(FlashCanDtcModuleContextForParallel moduleContext) {
    moduleContextForParallel = moduleContext;
  }

  public Map<IEcuBl, ModuleResult> run() throws ControlFlowException, EcuBlServiceException {
    Optional<IEcuBl> optionalEcu = moduleContextForParallel.getCanEcuAgent();
    ModuleResult moduleResult;
    if (optionalEcu.isPresent()) {
      moduleResult = runCanModule(optionalEcu.get());
    } else {
      // With no agent nothing can be muted or unmuted, so each ECU to flash is marked FAILED;
      // three ECUs to flash give three FAILED entries.
      moduleResult = new ModuleResult(ModuleResultType.FAILED);
    }
    return createResultMap(moduleResult);
  }

  private Map<IEcuBl, ModuleResult> createResultMap(ModuleResult result) {
    Map<IEcuBl, ModuleResult> resultMap = Maps.newHashMap();
    // Every key maps to the same ModuleResult object, and an empty flash list yields an empty map
    // even when the module ran.
    for (IEcuBl ecuBl : moduleContextForParallel.getEcusToFlash()) {
      resultMap.put(ecuBl, result);
    }
    return resultMap;
  }
}
