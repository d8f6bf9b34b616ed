/*
 * Resets the India variables held by an IbEcuTool through the India business layer service. The
 * tool comes from the creation context if present; otherwise it is loaded by the name of the ECU
 * to create. If no tool can be found, the task logs a warning and returns FAILED_IGNORE_ERROR
 * instead of throwing, so the order can continue.
 */
package com.ixtatia.ib.common.util.ecu.ecucreationorder.ecucreationordertasks;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.IndiaBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.ecu.AbstractEcuCreationTask;
import com.ixtatia.ib.common.util.ecu.EcuCreationOrderContext;
import com.ixtatia.ib.common.util.ecu.creator.EcuInitTask;
import com.ixtatia.ib.india.car.IbEcuToolIF;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * Ecu Creation Task to unload all variables saved in ibEcuTool for india.
 *
 */
public class EcuCreationTaskResetIndiaVariables extends AbstractEcuCreationTask {

  /** Logger. */
  private static final IBProtocol logger = IBProtocol
      .getLogger(EcuCreationTaskResetIndiaVariables.class);

  public EcuCreationTaskResetIndiaVariables(final EcuInitTask task,
      final EcuCreationOrderContext context) {
    super(task, context);
  }

  @Override
  public ModuleResultType apply() throws ControlFlowException {

    final Optional<IbEcuToolIF> optIbEcuTool = getIbEcuTool();
    // An empty tool means there is nothing to reset, so the task is reported as an ignorable
    // failure.
    if (optIbEcuTool.isEmpty()) {
      logger.warn("Failed to execute task. No IbEcuTool present. Task: " + super.getDescription());
      return ModuleResultType.FAILED_IGNORE_ERROR;
    }

    // The service is looked up in the ServiceRegistry on each call rather than kept in a field.
    getIndiaBlService().resetIndiaVariables(optIbEcuTool.get());
    return ModuleResultType.PASSED;

  }

  /**
   * Returns the ibEcuTool from EcuCreationContext if present. If not, ibEcuTool will be loaded
   * via diogenesName.
   *
   * @return ibEcuTool or Optional.empty() if not found.
   */
  private Optional<IbEcuToolIF> getIbEcuTool() throws ControlFlowException {

    // A tool already in the context takes precedence, so no load by name happens then.
    if (getContext().getIbEcuTool().isPresent()) {
      return getContext().getIbEcuTool();
    }

    final String optEcuToCreateDiogenesName = getContext().getOptEcuToCreateDiogenesName();
    // A null or blank name yields an empty Optional, and apply then returns FAILED_IGNORE_ERROR.
    // For example, a name of only spaces counts as blank.
    if (null == optEcuToCreateDiogenesName || optEcuToCreateDiogenesName.isBlank()) {
      return Optional.empty();
    } else {
      return getContext().loadIbEcuToolByDiogenesName(optEcuToCreateDiogenesName);
    }
  }

  private static IndiaBusinessLayerService getIndiaBlService() {
    return getBlService().getIndiaBlService();
  }

  private static BusinessLayerService getBlService() {
    return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
  }

}
