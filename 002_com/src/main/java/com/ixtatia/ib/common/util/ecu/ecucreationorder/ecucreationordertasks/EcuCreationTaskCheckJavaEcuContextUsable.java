package com.ixtatia.ib.common.util.ecu.ecucreationorder.ecucreationordertasks;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.ecu.AbstractEcuCreationTask;
import com.ixtatia.ib.common.util.ecu.EcuCreationOrderContext;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.ecu.creator.EcuInitTask;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Class for checking if a ECU Context exists for the current selected entry ECU.
 *
 */
public class EcuCreationTaskCheckJavaEcuContextUsable extends AbstractEcuCreationTask {

  /** Logger. */
  private static final IBProtocol logger = IBProtocol
      .getLogger(EcuCreationTaskCheckJavaEcuContextUsable.class);

  /**
   * Constructor.
   *
   * @param task    Creation task.
   * @param context Ecu creation context.
   */
  public EcuCreationTaskCheckJavaEcuContextUsable(final EcuInitTask task,
      final EcuCreationOrderContext context) {
    super(task, context);
  }

  /**
   * The context check signals an unusable ECU context only by throwing. A normal return always
   * yields PASSED.
   */
  @Override
  public ModuleResultType apply() throws EcuUtilityException, ControlFlowException {
    logger.debug("Check ECU Context accessability.");
    getContext().checkJavaEcuContextUsable();
    return ModuleResultType.PASSED;
  }
}
