/*
 * Reads one ECU's context for the pre-target-state request and turns the outcome into a module
 * result. On success the read context is stored back through the module context and PASSED is
 * returned. When the read reports an error, the failure is logged and StandardErrorControllerEcuCB
 * computes the result from the control tree result and the error, using the author callback tree
 * id. An EcuContextException is logged and mapped to FAILED, while ControlFlowException and
 * EcuBlServiceException pass through to the caller.
 */
package com.ixtatia.ib.vui.modules.pretargetstatereadecucontext;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerEcuCB;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.EcuContextReaderSync;
import com.ixtatia.ib.common.services.EcuContextResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class PreTargetStateReadEcuContextEcuModule implements IModule<ModuleResult> {
  private static final IBProtocol logger = IBProtocol.getLogger(PreTargetStateReadEcuContextEcuModule.class);

  private final PreTargetStateReadEcuContextEcuModuleContext moduleContext;

  public PreTargetStateReadEcuContextEcuModule(PreTargetStateReadEcuContextEcuModuleContext moduleContext) {
    this.moduleContext = moduleContext;
  }

  @Override
  public ModuleResult run() throws ControlFlowException, EcuBlServiceException {
    // Fetched before the try so both error paths can use the name for logging and for the error
    // controller.
    String diogenesName = moduleContext.getDiogenesName();

    ModuleResult moduleResult;
    try {
      EcuContextResult ecuContextResult = moduleContext.readPreTargetStateEcuContext();
      // The context is stored only when the result carries no error; an error result never reaches
      // handleResultOK.
      boolean isContextOk = !ecuContextResult.hasError();
      if (isContextOk) {
        moduleResult = handleResultOK(ecuContextResult.getEcuContext());
      } else {
        handleError(diogenesName);
        ControlTreeResult ctResult = ecuContextResult.getCtResult();
        IbError ibError = ecuContextResult.getError();
        ITreeIdent treeIdent = EcuContextReaderSync.getAuthorCallBackTreeId();
        // The result type on this path comes from the error controller, so it is not fixed to
        // FAILED here.
        moduleResult = new StandardErrorControllerEcuCB(diogenesName, treeIdent).calculateModuleResult(ctResult, ibError);
      }
    } catch (EcuContextException e) {
      handleError(diogenesName);
      // getError() is an Optional, so an absent error becomes null; the exception itself is kept
      // in the result.
      moduleResult = new ModuleResult(ModuleResultType.FAILED, e.getError().orElse(null), e);
    }

    return moduleResult;
  }

  /**
   * Logs at three levels; only the error entry is written under the context's log title.
   */
  private void handleError(String diogenesName) {
    logger.warn("Exception while Reading ecuContext");
    logger.info(diogenesName + " not succesfull");
    logger.error(moduleContext.getLogTitle(), "Reading ECU context pre targetstate failed: " + diogenesName);
  }

  /**
   * Stores the context in the ECU's common data before reporting success, so a PASSED result
   * implies the context was saved.
   */
  private ModuleResult handleResultOK(EcuContext ecuContext) {
    moduleContext.setEcuContextPreTargetState(ecuContext);
    return new ModuleResult(ModuleResultType.PASSED);
  }

}
