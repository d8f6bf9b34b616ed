/*
 * Adds the ACTIONCODES part of an ECU's redocumentation request. That part is the set of
 * service-job task steps describing what happened to the ECU in this session. The steps are
 * derived from the shared redoc context, and no validation runs here before they are written to
 * the request builder.
 */
package com.ixtatia.ib.main.modules.redoc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.redoc.IEcuRedocContext;
import com.ixtatia.ib.common.redoc.RedocDataProcessorBase;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.RedocUseCase;
import com.ixtatia.ib.domain.backend.redocumentation.ServiceJobTaskStep;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocEcuRequestBuilder;
import com.google.common.collect.Sets;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Set;

class ActionCodesRedoc extends RedocDataProcessorBase {

  private static final IBProtocol logger = IBProtocol.getLogger(ActionCodesRedoc.class);
  private static final RedocUseCase actionCodeRedocUseCase = RedocUseCase.ACTIONCODES;

  private final IEcuRedocContext ecuRedocContext;

  ActionCodesRedoc(IEcuRedocContext ecuRedocContext) {
    super(actionCodeRedocUseCase);
    this.ecuRedocContext = ecuRedocContext;
  }

  @Override
  public void process(IEcuBl ecu, RedocEcuRequestBuilder redocEcuRequestBuilder)
      throws ControlFlowException, EcuBlServiceException {
  
    logger.debug("ActionCodes has valid data which are now added to redocumentation data.");
    
    // The Diogenes name is used only for the closing info log.
    String diogenesNameForRedoc = ecuRedocContext.getDiogenesNameForRedoc(ecu);
    redocEcuRequestBuilder.taskSteps(getTaskSteps(ecu));
    logger.info(String.format("ActionCodes has valid data which was added to" +
        " redocumentation data. for Ecu %s - %s", diogenesNameForRedoc,
        this.getUseCase().name()));
  }

  /**
   * Exactly one of EntryEcu or FlashDependencyEcu is always present, depending on whether the ECU
   * is the master. EcuChange, EcuFlash and EcuScn are each added independently of the others. For
   * example, a non-master ECU that was newly added and flashed but not SCN-coded yields
   * {FlashDependencyEcu, EcuChange, EcuFlash}. Because a HashSet is used, the order of the steps
   * is not defined.
   */
  private Set<ServiceJobTaskStep> getTaskSteps(IEcuBl ecu) {
    Set<ServiceJobTaskStep> taskSteps = Sets.newHashSet();

    if (ecuRedocContext.isMasterEcu(ecu)) {
      taskSteps.add(ServiceJobTaskStep.EntryEcu);
    } else {
      taskSteps.add(ServiceJobTaskStep.FlashDependencyEcu);
    }


    if (ecuRedocContext.getEcuBusinessCase(ecu).wasAddedToVehicle()) {
      taskSteps.add(ServiceJobTaskStep.EcuChange);
    }

    if (ecuRedocContext.wasProgrammingProcessedFor(ecu)) {
      taskSteps.add(ServiceJobTaskStep.EcuFlash);
    }

    if (ecuRedocContext.wasScnCodingProcessedFor(ecu)) {
      taskSteps.add(ServiceJobTaskStep.EcuScn);
    }
    return taskSteps;
  }

}
