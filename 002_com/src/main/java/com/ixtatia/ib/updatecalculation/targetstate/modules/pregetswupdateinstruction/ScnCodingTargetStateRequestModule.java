/*
 * Handles the pre-coding step for one ECU. It first runs the local control tree callback
 * CB_SCN_PRE_SCN_DIFF. If that succeeds by default, it reads the ECU's current varcode domains and
 * stores them for the target state request. If it fails, it records the SCN result and turns the
 * control tree result plus the SCN_CB_PRE_DIFF error into a module result through
 * StandardErrorControllerEcuCB.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.pregetswupdateinstruction;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerEcuCB;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.scn.manager.EcuCodingDataContainer;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class ScnCodingTargetStateRequestModule implements IModule<ModuleResult> {

  private static final IBProtocol logger = IBProtocol.getLogger(ScnCodingTargetStateRequestModule.class);

  private final ITreeIdent treeIdent;
  private final ScnCodingTStateReqModuleContext context;

  ScnCodingTargetStateRequestModule(ScnCodingTStateReqModuleContext moduleContext) {
    // The tree ident is fixed, and the same value is handed to the error controller on failure.
    treeIdent = IsLocalCallbacks.CB_SCN_PRE_SCN_DIFF;
    context = moduleContext;
  }

  @Override
  public ModuleResult run() throws ControlFlowException, EcuBlServiceException {
    ControlTreeResult ctResult = context.callControlTreeSync(treeIdent);

    // On success, the outcome of the domain load becomes the module result.
    if (context.isPerDefaultSuccess(ctResult)) {
      logger.info(getLogTitle(), "CB Pre SCN DIFF ok.");
      return loadVarCodeDomainsForEcu();
    }

    logger.error(getLogTitle(), "CB Pre SCN DIFF failed.");

    // The SCN result is recorded before the error result is built.
    context.setAndCheckOverwriteCurrentScnResult();

    IbError ibError = context.getIbErrorWith_SCN_CB_PRE_DIFF();
    return new StandardErrorControllerEcuCB(context.getDiogenesName(), treeIdent).calculateModuleResult(ctResult, ibError);
  }

  private ModuleResult loadVarCodeDomainsForEcu() throws ControlFlowException, EcuBlServiceException {
    ModuleResult moduleResult;
    // The try covers both the session check and the load, so an AsamAccessException from either
    // ends in the catch. ControlFlowException and EcuBlServiceException propagate to the caller.
    try {
      logger.logSeparationLong();
      logger.info("Current segment values are being read from the ECU. Segment numbers (VCDs) are used for the upcoming target state request.");

      logAquaWorkaroundIfNecessary();

      AsamVarcodeDomainsModel actualScnValueTSReqDomainsModel = context.loadVarCodeDomainsFromEcu();
      // This runs only after a successful load, so a failed load stores nothing.
      context.setActualScnValueTargetStateRequestData(actualScnValueTSReqDomainsModel);

      moduleResult = new ModuleResult(ModuleResultType.PASSED);
    } catch (AsamAccessException e) {
      String errorMessage = " we do not ignore this problem longer " + getScnErrorVarcodeDomainsText() + " ->" + e.getMessage();
      logger.error(errorMessage, e);
      logger.error(getScnErrorVarcodeDomainsText(),e);

      context.setAndCheckOverwriteCurrentScnResult();

      // An error carried by the exception takes priority. Otherwise the SCN_DATA_NOT_CODEABLE
      // error is used.
      IbError ibError =  e.getError().isPresent() ? e.getError().get() : context.getIbErrorWith_SCN_DATA_NOT_CODEABLE();
      moduleResult = new ModuleResult(ModuleResultType.FAILED, ibError, e);
    }
    return moduleResult;
  }

  /**
   * Logs the Aqua workaround entry only when the session was re-established and the ECU has a
   * coding data container. Either condition being false means nothing is logged.
   */
  private void logAquaWorkaroundIfNecessary() throws ControlFlowException, EcuBlServiceException, AsamAccessException {
    boolean reEstablishedExtendedSession = context.ensureExtendedSessionIfPossible();
    if (reEstablishedExtendedSession){
      EcuCodingDataContainer codingData = context.getEcuCodingDataContainerEcu();
      if (codingData != null){
        String diogenesName = context.getDiogenesName();
        AquaLoggerInterface aquaLogger = context.getAquaLogger();
        aquaLogger.log(AquaDiagFunction.SCN,
          AquaProcessStep.SCN_CS_CHECK, diogenesName, AquaItems.WORKAROUNDS, "TriedToRestoreDiagSession");
      }
    }
  }

  private String getScnErrorVarcodeDomainsText() {
    return "SCN failed. to load varcodeDomains";
  }

  /**
   * Returns the context title with the ECU name appended.
   */
  public String getLogTitle() {
    return context.getLogTitle();
  }
}
