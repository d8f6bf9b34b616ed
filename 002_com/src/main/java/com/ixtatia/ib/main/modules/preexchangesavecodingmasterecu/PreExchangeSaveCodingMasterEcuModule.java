/*
 * Runs the save-ECU-data control tree against the master ECU before an exchange and turns its
 * outcome into a ModuleResult. The context makes the control-tree call and stores the result under
 * the task key. This class maps the control-tree result type to PASSED or FAILED and records that
 * result. A missing master ECU becomes a FAILED result that carries the exception.
 */
package com.ixtatia.ib.main.modules.preexchangesavecodingmasterecu;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PreExchangeSaveCodingMasterEcuModule implements IModule<ModuleResult> {

  private final PreExchangeSaveCodingMasterEcuModuleContext moduleContext;

  private static final IBProtocol logger = IBProtocol.getLogger(PreExchangeSaveCodingMasterEcuModule.class);

  /**
   * Class constructor.
   */
  public PreExchangeSaveCodingMasterEcuModule(PreExchangeSaveCodingMasterEcuModuleContext context) {
    moduleContext = context;
  }

  @Override
  public ModuleResult run() throws ControlFlowException {

    ModuleResult moduleResult;
    try {

      ControlTreeResult ctResult = moduleContext.callControlTreeSync();
      moduleResult = calculateModuleResult(ctResult);

    } catch (MissingMasterEcuException e) {
      moduleResult = new ModuleResult(ModuleResultType.FAILED, e);
    }

    // Recording happens on both the success path and the missing-master path. It does not happen
    // when a ControlFlowException propagates out of the try block, because run() is left before
    // this line.
    moduleContext.addTaskResult(MainTask.PreExchangeSaveCodingMasterEcuModule, moduleResult);
    return moduleResult;

  }

  /**
   * Any result type whose isPerDefaultSuccess flag is false is handled as a save-coding failure,
   * not just one specific error type.
   */
  private ModuleResult calculateModuleResult(ControlTreeResult ctResult) {
    ModuleResult moduleResult;
    ControlTreeResultType resultType = ctResult.getResultType();
    boolean success = resultType.isPerDefaultSuccess();
    if (success) {
      moduleResult = new ModuleResult(ModuleResultType.PASSED);
    } else {
      moduleResult = handleSaveCodingError();
    }
    return moduleResult;
  }

  private ModuleResult handleSaveCodingError() {
    String message = "Error during saving the old coding. " +
        "\n\tError is callback or communication error." +
        "\n\tHave to abort the process";
    logger.error(message);

    // The failure always carries the AUTHOR_CB_OTHER error definition, whichever non-success
    // result type the control tree returned.
    IbError error = IbErrorBuilder.withDefinition(IbErrorCodesCentral.AUTHOR_CB_OTHER).build();
    ModuleResult moduleResult = new ModuleResult(ModuleResultType.FAILED, error);
    logger.error(message);
    return moduleResult;
  }

}
