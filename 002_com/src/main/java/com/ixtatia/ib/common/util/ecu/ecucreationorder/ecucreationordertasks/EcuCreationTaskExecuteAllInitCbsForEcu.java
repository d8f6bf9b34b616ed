/*
 * Runs all India init callbacks for the context's current ECU through a new EcuIndiaInitializer,
 * built with a fresh EcuIndiaInitializerContext on each apply call. On success, the task returns
 * the callbacks' own result type, which need not be PASSED. On failure, it disables the ECU in the
 * context, logs an error, and throws an EcuUtilityException carrying CENTRAL_INIT_TOOLS_FAILED for
 * the task's diogenes name.
 */
package com.ixtatia.ib.common.util.ecu.ecucreationorder.ecucreationordertasks;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.ecu.AbstractEcuCreationTask;
import com.ixtatia.ib.common.util.ecu.EcuCreationOrderContext;
import com.ixtatia.ib.common.util.ecu.EcuIndiaInitializer;
import com.ixtatia.ib.common.util.ecu.EcuIndiaInitializerContext;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.ecu.creator.EcuInitTask;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Executes all India init callbacks for the current ECU and disables the ECU on failure.
 */
public class EcuCreationTaskExecuteAllInitCbsForEcu extends AbstractEcuCreationTask {

  private static final IBProtocol logger = IBProtocol.getLogger(EcuCreationTaskExecuteAllInitCbsForEcu.class);

  private final String title = getClass().getSimpleName();

  public EcuCreationTaskExecuteAllInitCbsForEcu(final EcuInitTask task, final EcuCreationOrderContext context) {
    super(task, context);
  }

  @Override
  public ModuleResultType apply() throws ControlFlowException, EcuUtilityException {

    // A new initializer context is made on every call, so no initializer state carries over
    // between ECUs or repeated runs.
    final EcuIndiaInitializerContext ecuIndiaInitializer = new EcuIndiaInitializerContext();
    final EcuIndiaInitializer ecuInitializer = new EcuIndiaInitializer(ecuIndiaInitializer);

    final IEcuBl ecu = getContext().getEcu();

    final ModuleResult resetAndInitResult = ecuInitializer.executeAllInitCbsFor(ecu);

    if (!resetAndInitResult.isSuccess()) {

      // The ECU is disabled before the exception is thrown, so it stays disabled even if a caller
      // catches the exception.
      getContext().disableEcu();
      final String errorMessage = "India Reset And Init failed";

      logger.error(title, errorMessage);

      final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesCentral.CENTRAL_INIT_TOOLS_FAILED)
          .withDiogenesName(getDiogenesName()).build();
      throw new EcuUtilityException(errorMessage, ibError);
    }
    // The ModuleResult's type is passed through unchanged rather than replaced by PASSED.
    return resetAndInitResult.getType();
  }
}
