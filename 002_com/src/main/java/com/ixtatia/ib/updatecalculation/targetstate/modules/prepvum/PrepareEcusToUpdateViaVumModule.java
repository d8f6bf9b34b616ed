package com.ixtatia.ib.updatecalculation.targetstate.modules.prepvum;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

/**
 * Determines the ecus to be updated via VUM.
 * Only runs if the update mode is set to MBOS_UPDATE_VIA_VUM; then all ecus with an update
 * calculation response are marked for vum update mode, except those with deactivated VUM
 * support and the VSM ecu, which stay with the IB update.
 */
public class PrepareEcusToUpdateViaVumModule implements IModule<ModuleResult> {

  private static final IBProtocol logger = IBProtocol.getLogger(PrepareEcusToUpdateViaVumModule.class);

  private final String title = this.getClass().getSimpleName();
  private final PrepareEcusToUpdateViaVumModuleContext context;

  public PrepareEcusToUpdateViaVumModule(PrepareEcusToUpdateViaVumModuleContext context) {
    this.context = context;
  }

  @Override
  public ModuleResult run() throws ControlFlowException {
    // Outside MBOS_UPDATE_VIA_VUM nothing is stored, and the module still passes.
    if (context.shallExecuteModule()) {
      logger.debug(title, "Running this module");
      // The IB list is the exclusion set for the VUM list. E.g. responses [X, Y, VSM] with Y
      // deactivated give IB [Y, VSM] and VUM [X].
      List<IEcuBl> ecusUpdatedViaIb = buildEcusToUpdateViaIb();
      List<IEcuBl> ecusUpdatedViaVum = buildEcusToUpdateViaVum();
      // removeAll works on a copy, so the context's response list keeps its contents; matching
      // uses equals.
      ecusUpdatedViaVum.removeAll(ecusUpdatedViaIb);
      context.setEcusToUpdateViaVum(ecusUpdatedViaVum);
    }
    else {
      logger.info(title, "skipped this module no vum SwUpdate mode required");
    }
    return new ModuleResult(ModuleResultType.PASSED);
  }

  /**
   * Copies all ecus with an update calculation response.
   * @return list of ecus
   */
  private List<IEcuBl> buildEcusToUpdateViaVum() {
    // A new list is returned so that removing the IB ECUs does not touch the context's list.
    return Lists.newCopyOnWriteArrayList(context.getEcusWithUpdateCalculationResponse());
  }

  /**
   * Builds all ecus that do not support VUM update - they must be updated via IB.
   * The VSM ecu is always updated via IB as well.
   * @return list of ecus that should be updated via IB
   * @throws ControlFlowException
   */
  private List<IEcuBl> buildEcusToUpdateViaIb() throws ControlFlowException {
    List<IEcuBl> retList = Lists.newArrayList();
    List<IEcuBl> ecusWithUpdateCalcResponse = context.getEcusWithUpdateCalculationResponse();
    for (IEcuBl ecu : ecusWithUpdateCalcResponse) {
      if (context.isVumSupportDeactivatedFor(ecu)) {
        addEcuToUpdateViaStandardIbMode(retList, ecu);
      }
    }
    Optional<IEcuBl> optVsm = context.getOptVsm();
    // The VSM is added only when it has an update calculation response itself.
    if (optVsm.isPresent() && ecusWithUpdateCalcResponse.contains(optVsm.get())) {
      addEcuToUpdateViaStandardIbMode(retList, optVsm.get());
    }
    return retList;
  }

  /**
   * Keeps the list free of duplicates when the VSM also has VUM support deactivated.
   */
  private void addEcuToUpdateViaStandardIbMode(List<IEcuBl> ecusUpdatedViaIb, IEcuBl ecu) {
    if (!ecusUpdatedViaIb.contains(ecu)) {
      ecusUpdatedViaIb.add(ecu);
    }
  }

}
