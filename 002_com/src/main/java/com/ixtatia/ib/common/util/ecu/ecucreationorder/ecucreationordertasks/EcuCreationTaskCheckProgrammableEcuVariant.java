package com.ixtatia.ib.common.util.ecu.ecucreationorder.ecucreationordertasks;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.ecu.AbstractEcuCreationTask;
import com.ixtatia.ib.common.util.ecu.EcuCreationOrderContext;
import com.ixtatia.ib.common.util.ecu.creator.EcuInitTask;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Class for checking if the current selected entry ECU is a programmable ECU.
 *
 */
public class EcuCreationTaskCheckProgrammableEcuVariant extends AbstractEcuCreationTask {

  /** Logger. */
  private static final IBProtocol logger = IBProtocol
      .getLogger(EcuCreationTaskCheckProgrammableEcuVariant.class);

  /** Class title. */
  private final String title = getClass().getSimpleName();

  /**
   * Constructor.
   *
   * @param task    Creation task.
   * @param context Ecu creation context.
   */
  public EcuCreationTaskCheckProgrammableEcuVariant(final EcuInitTask task,
      final EcuCreationOrderContext context) {
    super(task, context);
  }

  /**
   * Throws nothing for a non-programmable ECU. The outcome depends only on the flag computed for
   * the context's current ECU.
   */
  @Override
  public ModuleResultType apply() throws ControlFlowException {

    final IEcuBl ecu = getContext().getEcu();

    final String diogenesName = getContext().getDiogenesName();
    final boolean isVariantProgrammable = getContext().calculateAndSetIsEcuProgrammable(ecu);

    // A non programmable ECU yields FAILED_IGNORE_ERROR and only a warning is logged.
    final ModuleResultType moduleResult;
    if (isVariantProgrammable) {
      moduleResult = ModuleResultType.PASSED;
    } else {
      moduleResult = ModuleResultType.FAILED_IGNORE_ERROR;

      logger.warn(title, "ecu is not flashDependant " + diogenesName + ".");

    }
    return moduleResult;
  }

}
