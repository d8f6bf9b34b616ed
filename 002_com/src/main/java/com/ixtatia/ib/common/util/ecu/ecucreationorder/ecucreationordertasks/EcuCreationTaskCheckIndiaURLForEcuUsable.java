/*
 * Checks the URL of the selected entry ECU through the context and turns the boolean result into a
 * module result.
 */
package com.ixtatia.ib.common.util.ecu.ecucreationorder.ecucreationordertasks;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.ecu.AbstractEcuCreationTask;
import com.ixtatia.ib.common.util.ecu.EcuCreationOrderContext;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.ecu.creator.EcuInitTask;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Class for checking if the URL of the current selected entry ECU exists.
 *
 */
public class EcuCreationTaskCheckIndiaURLForEcuUsable extends AbstractEcuCreationTask {

  /** Logger. */
  private static final IBProtocol logger = IBProtocol
      .getLogger(EcuCreationTaskCheckIndiaURLForEcuUsable.class);

  /**
   * Constructor.
   *
   * @param task    Creation task.
   * @param context Ecu creation context.
   */
  public EcuCreationTaskCheckIndiaURLForEcuUsable(final EcuInitTask task,
      final EcuCreationOrderContext context) {
    super(task, context);
  }

  @Override
  public ModuleResultType apply() throws ControlFlowException, EcuUtilityException {

    logger.debug("Check URL for entry ECU.");
    // Exceptions from checkUrl propagate. A plain false is not thrown but mapped to
    // FAILED_IGNORE_ERROR, so the caller can go on past this check.
    final boolean resultCheckUrl = getContext().checkUrl();
    return resultCheckUrl ? ModuleResultType.PASSED : ModuleResultType.FAILED_IGNORE_ERROR;
  }
}
