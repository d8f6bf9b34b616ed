/*
 * Works out which ECUs get a backend request. It reads the relevant request ECU names from the
 * target-state service client and keeps the IB-scope-enabled ECUs whose Diogenes name is in that
 * list. It logs the names that found no ECU and stores the matched ECUs back through the context.
 * run records the result under TS_PRE_CENTRAL_PREPARATION, and that result is always PASSED, so
 * unmatched names only raise a warning.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.preparation;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.TargetStateTask;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Responsible to detect on which ecu a backend request is needed.
 */
public class TsPreparationModule implements IModule<ModuleResult> {

  private static final IBProtocol logger = IBProtocol.getLogger(TsPreparationModule.class);

  private final TsPreparationModuleContext context;

  public TsPreparationModule(TsPreparationModuleContext context) {
    this.context = context;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ModuleResult run() {
    ModuleResult moduleResult = this.doRun();
    // The result is recorded in the context before it is returned, so later steps can look it up
    // by this task key.
    context.addResult(TargetStateTask.TS_PRE_CENTRAL_PREPARATION, moduleResult);
    return moduleResult;
  }

  private ModuleResult doRun() {

    List<String> allVehiclePingDiogenesNames = context.getAllRelevantRequestEcus();
    List<IEcuBl> allInitializedVehicleEcus =
        context.getAllRelevantBackendRequestEcus(allVehiclePingDiogenesNames);
    List<String> allInitializedEcus = allInitializedVehicleEcus.stream()
      .map(e -> context.getDiogenesName(e))
      .collect(Collectors.toList());
    // The copy keeps the name list from the context unchanged while matched names are removed from
    // it.
    List<String> unavailableEcus = Lists.newArrayList(allVehiclePingDiogenesNames);
    // remove(Object) drops only the first occurrence of a name, so a name listed twice but matched
    // once is still reported. For example, names [A, B, C] with matched ECUs A and C leave [B].
    allInitializedVehicleEcus.stream().forEach(e -> unavailableEcus.remove(context.getDiogenesName(e)));
    if (!unavailableEcus.isEmpty()) {
      logger.warn("there are unavailable ecus =[" + Joiner.on("|").join(unavailableEcus) + "]");
    }
    if (!allInitializedVehicleEcus.isEmpty()) {
      logger.info(
          "all succeed intialized ecus =[" + Joiner.on("|").join(allInitializedEcus) + "]");
    }
    // The list is stored even when it is empty, which replaces whatever was stored before.
    context.storeBackendRequestEcus(allInitializedVehicleEcus);
    ModuleResult moduleResult = new ModuleResult(ModuleResultType.PASSED);
    return moduleResult;
  }

}
