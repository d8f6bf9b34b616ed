/*
 * Stores the programming business case through the context and then reports PASSED. The debug log
 * is the only other effect, and only a ControlFlowException from the save call can stop the task.
 */
package com.ixtatia.ib.common.util.ecu.ecucreationorder.ecucreationordertasks;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.ecu.AbstractEcuCreationTask;
import com.ixtatia.ib.common.util.ecu.EcuCreationOrderContext;
import com.ixtatia.ib.common.util.ecu.creator.EcuInitTask;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class EcuCreationTaskInitProgrammingUseCase extends AbstractEcuCreationTask {

  /** Logger. */
  private static final IBProtocol logger = IBProtocol
      .getLogger(EcuCreationTaskInitProgrammingUseCase.class);

  /**
   * Constructor.
   *
   * @param task    Creation task.
   * @param context Ecu creation context.
   */
  public EcuCreationTaskInitProgrammingUseCase(final EcuInitTask task,
      final EcuCreationOrderContext context) {
    super(task, context);
  }

  @Override
  public ModuleResultType apply() throws ControlFlowException {
    logger.debug("Check, if DiogenesName is usable.");

    // The save call returns nothing to check, so the outcome depends only on whether it throws.
    getContext().saveIbBusinessCaseProgramming();

    return ModuleResultType.PASSED;
  }
}
