package com.ixtatia.ib.common.util.ecu.ecucreationorder.ecucreationordertasks;

import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.ecu.AbstractEcuCreationTask;
import com.ixtatia.ib.common.util.ecu.EcuCreationOrderContext;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.ecu.creator.EcuInitTask;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Class for checking if an entry ECU (Can) or any dependant ECUs (Eth) are pingable. Checks for
 * entry ECUs on CAN or for Eth dependant Ecus.
 *
 */
public class EcuCreationTaskCheckIfDependantEcuViaPing extends AbstractEcuCreationTask {

  /**
   * Constructor.
   *
   * @param task    Initialization task.
   * @param context Ecu creation context.
   */
  public EcuCreationTaskCheckIfDependantEcuViaPing(final EcuInitTask task, final EcuCreationOrderContext context) {
    super(task, context);
  }

  /**
   * Any failure is reported only through an exception from the context check. When that check
   * returns normally, the task always passes.
   */
  @Override
  public ModuleResultType apply() throws EcuUtilityException, ControlFlowException {
    getContext().checkIfDependantEcuFoundViaPing();
    return ModuleResultType.PASSED;
  }
}
