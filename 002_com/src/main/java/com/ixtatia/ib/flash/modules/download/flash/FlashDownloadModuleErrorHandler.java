/*
 * Turns a FlashModulException raised while flashing one ECU into a FlashDownloadResult for the
 * sequential download module. If FlashModulExceptionInterpreter maps the exception to an IbError,
 * the error is shown in the error presenter and ends as a FAILED module result. Any other
 * exception goes to the error-author callback, whose IbErrorHandlingAction decides flash results,
 * retries, ignoring or cancelling. On that second path the stMin decision for later retries is
 * made first, and every error that is not ignored is added to the error statistics.
 */
package com.ixtatia.ib.flash.modules.download.flash;

import com.ixtatia.ib.asam.AccessMediumType;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorHandlingAction;
import com.ixtatia.ib.common.errorhandling.errordesc.EmptyErrorDescriptionMCDError;
import com.ixtatia.ib.common.errorhandling.errordesc.IErrorDescription;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashingStatus;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.flash.util.FlashModulException;
import com.ixtatia.ib.flash.util.FlashModulExceptionInterpreter;
import com.ixtatia.ib.flash.util.FlashProgrammingExecuter;
import com.ixtatia.ib.india.controltree.ErrorAuthorCallbackData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;
import java.util.Optional;

class FlashDownloadModuleErrorHandler implements IFlashDownloadErrorHandler {

  private static final IBProtocol logger = IBProtocol.getLogger(FlashDownloadModuleErrorHandler.class);


  private final FlashDownloadModuleContext moduleContext;

  /**
   * Null until the first handleFlashModulException call and overwritten on every call. The private
   * helpers read it, so they only see the ECU of the current call.
   */
  private IEcuBl workingEcu;

  /**
   * Kept so that handleIgnoreError can read the flashwares planned for download.
   */
  private FlashProgrammingExecuter flashProgrammingExecuter;


  FlashDownloadModuleErrorHandler(FlashDownloadModuleContext moduleContext) {
    this.moduleContext = moduleContext;
  }

  /**
   * Handle the {@link FlashModulException} in the context of the running Flash Download Module.
   * <p>
   * If the exception can be interpreted as an IbError, the error presenter is created from this
   * interpreted exception.
   * <p>
   * If the exception could not be interpreted directly, the callback for an error handling author is called to let the
   * author determine further handling
   */
  @Override
  public FlashDownloadResult handleFlashModulException(FlashModulException e,
                                                       IEcuBl ecu,
                                                       FlashProgrammingExecuter flashProgrammingExecuter)
          throws ControlFlowException {
    this.workingEcu = ecu;
    this.flashProgrammingExecuter = flashProgrammingExecuter;

    logger.error("Flash programming module Exception", e);

    AccessMediumType accessMediumType = moduleContext.getAccessMediumType();
    // An empty Optional means there is no direct IbError mapping, and handling falls through to
    // the error-author callback below.
    Optional<IbError> ibError = new FlashModulExceptionInterpreter(e, accessMediumType).interpretFlashModulException();

    FlashDownloadResult moduleResult;
    if (ibError.isPresent()) {
      IbError error = ibError.get();
      // Retry is not offered in the presenter for errors that the interpreter could map.
      moduleResult = showErrorFromIbError(error, false);
    } else {
      ErrorAuthorCallbackData data = moduleContext.createErrorAuthorCallbackData(e, flashProgrammingExecuter);
      // This runs before the author callback, so the stMin decision is stored whatever action the
      // callback returns. If the description has no MCD error, the vendor code of an
      // EmptyErrorDescriptionMCDError is used instead.
      handleStMinForFutureRetries(
              data.getErrorDescription().getMCDError().orElse(new EmptyErrorDescriptionMCDError()).getMCDVendorCode());
      IbErrorHandlingAction action = moduleContext.runErrorAuthorCallbackCaller(ecu, data);
      moduleResult = handleCallbackResultActionWithErrorStatistics(ecu, e, data, action);
    }

    return moduleResult;
  }


  /**
   * Blocks in showErrorPresenterAndWait until the GUI reports a WorkflowBehavior, then converts it
   * to a result through handleGuiReaction.
   */
  private FlashDownloadResult showErrorFromIbError(IbError error, boolean supportRetry) throws ControlFlowException {
    WorkflowBehavior guiReaction = moduleContext.showErrorPresenterAndWait(error, supportRetry);
    return handleGuiReaction(guiReaction);
  }

  private FlashDownloadResult handleGuiReaction(WorkflowBehavior guiReaction) {
    //TODO handle all GuiReactions
    //for now always return a FAILED ModuleResult
    return new FlashDownloadResult(workingEcu, new ModuleResult(ModuleResultType.FAILED));
  }

  /**
   * Decides from the engine type, the properties, the vendor code and the debug.ini whether the
   * <code>stMin</code> comparameter is increased in the following flash retries.
   * <p>
   * Once the increase is active for the working ECU, it is not evaluated again.
   */
  private void handleStMinForFutureRetries(int mcdVendorCode) {
    // The guard only tests whether the increase is already active for this ECU. Whenever it
    // reports false, the whole decision is made again and the stored value is overwritten below.
    boolean isIncreaseStMinComparameterAlreadyActive = moduleContext.isIncreaseStMinComparameter(workingEcu);
    if (!isIncreaseStMinComparameterAlreadyActive) {
      StringBuilder loggingEntry = new StringBuilder();

      boolean caesar = !moduleContext.isSofting();
      // only relevant for caesar ecus
      boolean activeAccordingToProperties = moduleContext.isEcuActiveAccordingToProperties(workingEcu);
      boolean currentVendorCodeIsTrigger = moduleContext.getIncreaseStMinVendorCodeTriggers().contains(mcdVendorCode);
      Optional<DebugIni.CaesarFlashJobComparameter> debugIniComparameter = moduleContext.getCaesarFlashJobComparameter();
      // Optional.of(X).equals(opt) is true only when the debug.ini value is present and equal to
      // X. An absent setting makes both flags false and leaves the default rule in force.
      boolean forcedAccordingToDebugIni = Optional.of(DebugIni.CaesarFlashJobComparameter.FORCE_INCREASE_STMIN)
              .equals(debugIniComparameter);
      boolean forbiddenAccordingToDebugIni = Optional.of(DebugIni.CaesarFlashJobComparameter.DISABLE_INCREASE_STMIN)
              .equals(debugIniComparameter);

      boolean result;
      // Example: a Caesar ECU (isSofting false) with no debug.ini setting, active in the
      // properties and failing with a vendor code in the trigger set, gives true. The same ECU
      // with DISABLE_INCREASE_STMIN gives false. FORCE_INCREASE_STMIN gives true even when the
      // properties say inactive. A Softing ECU always gives false, whatever debug.ini says.
      if (caesar) {
        if (forcedAccordingToDebugIni) {
          // forcing increase STMin has top priority
          result = true;
        } else if (forbiddenAccordingToDebugIni) {
          // disabling increase STMin is lower priority
          result = false;
        } else {
          // default behaviour (no debug.ini overwrite)
          result = activeAccordingToProperties && currentVendorCodeIsTrigger;
        }
      } else {
        result = false;
      }

      String textualResult = result ? "ComParameter StMin will be increased in the following flash retries."
              : "ComParameter StMin will not be changed in the following flash retries.";

      loggingEntry
              .append("StMin evaluation: ")
              .append(textualResult)
              .append(" Input was: ")
              .append("caesar=").append(caesar)
              .append(", activeAccordingToProperties[diogenesName=").append(moduleContext.getDiogenesName(workingEcu)).append("]=").append(activeAccordingToProperties)
              .append(", currentVendorCodeIsTrigger[mcdVendorCode=").append(mcdVendorCode).append("]=").append(currentVendorCodeIsTrigger)
              .append(", forcedAccordingToDebugIni=").append(forcedAccordingToDebugIni)
              .append(", forbiddenAccordingToDebugIni=").append(forbiddenAccordingToDebugIni);

      logger.info(loggingEntry.toString());

      //this value is stored to be used for the next retries
      moduleContext.setIncreaseStMinComparameter(workingEcu, result);
    }
  }

  /**
   * The statistics entry is written before any action handler changes the ECU's flash results.
   */
  private FlashDownloadResult handleCallbackResultActionWithErrorStatistics(IEcuBl ecuBl,
                                                                            FlashModulException e,
                                                                            ErrorAuthorCallbackData data,
                                                                            IbErrorHandlingAction action)
          throws ControlFlowException {
    //ignored errors are not added to the error statistics

    if (action != IbErrorHandlingAction.IGNORE_ERROR) {
      moduleContext.addFlashErrorFlashjobSync(ecuBl, e, data);
    }

    return handleCallbackResultAction(ecuBl, action, data.getErrorDescription());
  }

  private FlashDownloadResult handleCallbackResultAction(IEcuBl ecuBl,
                                                         IbErrorHandlingAction action,
                                                         IErrorDescription errorDescription)
          throws ControlFlowException {
    // Stays false for every action except IGNORE_ERROR, whose handler reports whether flashwares
    // remain unwritten.
    boolean containsUnwrittenFlashWare = false;
    switch (action) {
      case DEFAULT:
        handleErrorActionDefault(errorDescription);
        break;
      case RETRY_STEP:
        handleRetryStep();
        break;
      case RETRY_MODULE:
        handleRetryModule();
        break;
      case IGNORE_ERROR:
        containsUnwrittenFlashWare = handleIgnoreError();
        break;
      case CANCEL:
        handleCancel();
        break;
      default:
        // Actions not listed above only trigger doAquaLogging, and the returned result still
        // carries that action.
        moduleContext.doAquaLogging();
        break;
    }

    // The result carries the callback action and no ModuleResult, so callers on this path must
    // read getAction, not getModuleResult.
    FlashDownloadResult flashDownloadResult = new FlashDownloadResult(ecuBl, action, containsUnwrittenFlashWare);
    return flashDownloadResult;
  }

  private void handleErrorActionDefault(IErrorDescription errorDescription) {
    logger.info("Result of Error Handling Callback: Default handling.");
    FlashResult downloadError = FlashResult.DOWNLOAD_ERROR;
    // The error description is attached to the ECU before DOWNLOAD_ERROR is added as its flash
    // result.
    moduleContext.setErrorDescription(workingEcu, downloadError, errorDescription);
    moduleContext.addFlashResult(workingEcu, downloadError);
  }

  private void handleRetryModule() {
    logger.info(
        "Result of Error Handling Callback: Retry Module. Marking all FlashKeys as not run and resetting flashresult to NOT_SET.");
    moduleContext.addFlashResult(workingEcu, FlashResult.RETRY_MODULE);
  }

  private void handleCancel() {
    logger.info("Result of Error Handling Callback: Cancel.");
    moduleContext.addFlashResult(workingEcu, FlashResult.IB_ERROR_CALLBACK_CANCEL);
  }

  private void handleRetryStep() throws ControlFlowException {
    logger.info("Result of Error Handling Callback: Retry Step");
    try {
      // If the ECU service fails here, only a warning is logged and the retry step goes ahead. A
      // ControlFlowException still propagates.
      moduleContext.startIfEnabled(workingEcu);
    } catch (EcuBlServiceException e) {
      logger.warn("Canmonitoring is not possible", e);
    }
  }

  private boolean handleIgnoreError() {
    logger.info("Result of Error Handling Callback: Ignore Error");

    FlashWareList flashwaresForDownload = flashProgrammingExecuter.getFlashWaresForDownload();

    IFlashWare firstFailedFlashware = findFirstFailedFlashware(flashwaresForDownload);

    // If no flashware has failed, nothing is changed and only an error is logged. The check for
    // unwritten flashware below still runs.
    if (firstFailedFlashware == null) {
      logger.error("Expected to find a failed flashware!");
    } else {
      // Marking the first failed flashware as Success counts the ignored error as written. Any
      // later failed flashwares keep their status.
      firstFailedFlashware.setFlashingStatus(FlashingStatus.Success);
    }
    // The ECU's flash result is filled as a success only when nothing is left unwritten. A true
    // return is carried in the result to signal that flashware remains.
    if (flashwaresForDownload.containsUnwrittenFlashWare()) {
      //still unwritten flashwares to process
      return true;
    }

    //all flashwares written successfully
    moduleContext.fillFlashResultOnSuccess(workingEcu);
    return false;
  }

  /**
   * Returns the first flashware with a failed status in the collection's iteration order, or null
   * if none has failed.
   */
  private IFlashWare findFirstFailedFlashware(Collection<IFlashWare> flashwaresForDownload) {
    for (IFlashWare flashware : flashwaresForDownload) {
      if (flashware.getFlashingStatus().isFailed()) {
        return flashware;
      }
    }
    return null;
  }
}
