/*
 * Records how an IB run ended and then leaves the tactic exactly once. The run's end arrives
 * through one of the three listener callbacks or through an outside abort, and each of these
 * writes into the shared exit status. exitTactic then does three things: it computes the tactic
 * result, resets the service registry with a derived exit status, and hands the rest to the worker
 * thread. On the worker thread, stepbacks and the logging cache are cleared, and the run either
 * aborts, passes an exception to the presenter or reports the result. The protocol is reset
 * afterwards when no session remains.
 */
package com.ixtatia.ib.india.car.centralTool;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.abortutil.IIbAbortCause;
import com.ixtatia.ib.common.io.zip.ZipService;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.IBProtocolManager;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.abort.IAbortService;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.util.FunctionListener;
import com.ixtatia.ib.common.util.thread.Propagater;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.aqualogger.BaseIbExitModule;
import com.ixtatia.ib.india.car.IbCentralToolReturnValue;
import com.teradyne.ds.gradex.exception.AbortException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.Optional;

public class IbCentralToolExitModule extends BaseIbExitModule
    implements FunctionListener<ModuleResult, Exception> {

  private static final IBProtocol logger = IBProtocol.getLogger(IbCentralToolExitModule.class);
  private static final String title = IbCentralToolExitModule.class.getSimpleName();
  /**
   * Shared outcome record: the callbacks and abort() write to it, and the worker-thread step reads
   * it later to choose the way out.
   */
  private final IbCentralToolExitStatus ibExitStatus = new IbCentralToolExitStatus();
  private final IbCentralToolExitModuleContext ibExitContext;
  private final IbCentralToolAdapter ibCentralToolAccess;

  public IbCentralToolExitModule(IbCentralToolExitModuleContext ibExitContext) {
    super(title);
    this.ibExitContext = ibExitContext;
    this.ibCentralToolAccess = ibExitContext.getIbCentralToolAccess();
  }

  /**
   * The module result is stored only for logging; the log book is finalized on this path alone. An
   * outside abort cached earlier still makes hasError true, so the exit can turn into an abort.
   */
  @Override
  public void functionSuccessful(ModuleResult result) {
    ibExitStatus.setResult(result);
    ibExitContext.finalizeLogBook();
    exitTactic();
  }

  @Override
  public void functionError(Exception e) {
    ibExitStatus.setError(e);
    exitTactic();
  }

  /**
   * Recording the cause makes both isAborted and hasError true, so the registry reset uses Abort
   * and the worker step looks at the cause's throwable.
   */
  @Override
  public void functionAborted(IIbAbortCause abortCause) {
    ibExitStatus.setAbortedFromIb(abortCause);
    ibExitContext.finalizeAbort(abortCause);
    exitTactic();
  }

  /**
   * The exit-mode flag is set before any work, so any later call returns at once. The tactic
   * result is computed outside the try so that the catch can still use it.
   */
  private void exitTactic() {
    if (ibExitStatus.isExitMode()) {
      logger.error("called exitTactic twice  - Application Error");
      return;
    }
    ibExitStatus.setExitMode(true);
    TacticResult result = calculateTacticResult();
    try {
      IbExitStatus exitStatus = calculateIbExitStatus();
      ServiceRegistry.INSTANCE.reset(exitStatus);
      exitTacticOnWorkerThread(result);
    } catch (ControlFlowException | RuntimeException e) {
      logger.error("Error occured while exitTactic() - Application Error", e);
      // A control-flow failure is kept as the outside abort, which gives it top priority later.
      // Any other failure is recorded only if no error was set yet.
      Optional<ControlFlowException> optControlFlowException = extractControlFlowException(e);
      if (optControlFlowException.isPresent()) {
        ibExitStatus.cacheAbortedException(optControlFlowException.get());
      } else if (!ibExitStatus.hasError()) {
        ibExitStatus.setError(e);
      }
      // This retry is outside the try, so a second failure here propagates to the caller.
      exitTacticOnWorkerThread(result);
    }
  }

  /** gets called from outside */
  public void abort(AbortException abortException) {

    logger.info(title, "IB was aborted (via tab change) from outside - now " + " cache the abort Exception");

    // Cached before the exit-mode check so that a worker step that has not yet read the status
    // still prefers this exception.
    ibExitStatus.cacheAbortedException(abortException);

    // already exiting: only the abort exception is cached
    if (ibExitStatus.isExitMode()) {
      logger.info(title, "IB - abort while IB is in reset mode");

    } else {

      logger.info(title,
        "IB was aborted (via tab change) from outside - now notify the IB to shutdown via the AbortService ");
      IAbortService service = ServiceRegistry.INSTANCE.getService(IAbortService.class);
      boolean notifiedAbortOK = service.notifyAbort(abortException);
      // When the abort service reports false, the module exits itself. The cached AbortException
      // makes hasError true and is chosen first, so the exit ends in doAbort.
      if (!notifiedAbortOK) {
        exitTactic();
      }
    }
    logger.info(title, "IBCentralToolResult leave abort");
  }


  /**
   * Reports the final tactic result to the central tool adapter; exitWithResult calls it after
   * logging.
   */
  public static void exitTactic(IbCentralToolAdapter ibCentralToolAccess, TacticResult result) {
    logger.info("tactic Result resultId = " + result.getTacticResultType().getIdentifier());
    ibCentralToolAccess.notifyResult(result);
  }

  private void exitTacticOnWorkerThread(TacticResult result) {
    // we must be on worker thread
    ThreadUtil.ensureOnWorkerThread(() -> executeExitTacticTaskOnWorkerQueue(result),
      true, false);
  }

  /**
   * Stepbacks and the logging cache are cleared before the outcome is chosen. The finally block
   * runs finalizeProtocol even if doAbort or presenterException throws.
   */
  private void executeExitTacticTaskOnWorkerQueue(TacticResult result) {

    removeMeFromStepbacks();
    super.clearAquaLoggingCache();

    try {

      if (ibExitStatus.hasError()) {

        Optional<Throwable> optThrowableToUse = calculateThrowableToUse();
        if (optThrowableToUse.isPresent()) {
          Throwable throwableToUse = optThrowableToUse.get();
          if (throwableToUse instanceof AbortException) {
            logger.error(title, "exitTactic() - using super.abort()",
              throwableToUse);
            ibCentralToolAccess.doAbort((AbortException) throwableToUse);
          } else {
            redirectException(throwableToUse);
          }
        } else {
          exitWithResult(result);
        }
      } else {
        exitWithResult(result);
      }
    } finally {
      finalizeProtocol();
    }

  }

  /**
   * The protocol manager is reset with the global zip service only when no IB session is available
   * any more.
   */
  private void finalizeProtocol() {

    logger.info(title, "finished");
    if (!IbSessionHandler.isSessionAvailable()) {
        logger.info(title, "reset IbProtocol");
        ZipService zipService = getZipService();
        IBProtocolManager.getManagerInstance().reset(zipService);
    }
  }

  private ZipService getZipService() {
    return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getZipService();
  }

  private void redirectException(Throwable throwable) {
    Exception redirectException;
    redirectException = retrieveException(throwable);
    logger.error(title, "exitTactic() - using rethrow exception...",
      redirectException);
    ibCentralToolAccess.presenterException(redirectException);
  }

  private void exitWithResult(TacticResult result) {
    logger.info(title, "exitTactic() - using Result - Closing presenter...");
    logIBModuleResult();
    exitTactic(ibCentralToolAccess, result);
  }

  private void logIBModuleResult() {
    Optional<ModuleResult> optModuleResult = ibExitStatus.getModuleResult();
    if (optModuleResult.isPresent()) {
        logger.info(title, "exitWithResult() IB Result=" + optModuleResult.get().getType().getId());
    }
  }

  /**
   * Non-Exception throwables such as an Error are wrapped, because presenterException takes an
   * Exception.
   */
  private Exception retrieveException(Throwable throwable) {
    Exception redirectException;
    if (throwable instanceof Exception) {
      redirectException = (Exception) throwable;
    } else {
      redirectException = new Exception(throwable);
    }
    return redirectException;
  }

  private TacticResult calculateTacticResult() {
    logger.info(title, "calculateTacticResult");
    IbCentralToolReturnValue resultType = calculateTacticResultType();
    logger.info(title, "resultType = " + resultType);
    return resultType.getSimpleTacticResult();
  }

  /**
   * Only two outcomes are possible, and neither depends on errors or aborts. Those are handled
   * later on the worker thread, which may ignore this result.
   */
  private IbCentralToolReturnValue calculateTacticResultType() {
    IbCentralToolReturnValue resultType;
    boolean isExchangeNotCompleteCase = ibExitContext.calculateIsExchangeNotComplete();
    
    if (isExchangeNotCompleteCase) {
      resultType = IbCentralToolReturnValue.EXCHANGE_NOTCOMPLETE;
      logger.info(title, "IB - ExchangeNotComplete");
    }
    else {
      logger.info(title, "IB - Finished");
      resultType = IbCentralToolReturnValue.FINISHED;
    }

    return resultType;
  }


  /**
   * Relies on propagateIfControlFlowException throwing a ControlFlowException for the given
   * throwable and captures that throw in the Optional. If nothing is thrown, the Optional is
   * empty.
   */
  private Optional<ControlFlowException> extractControlFlowException(Throwable t) {

    try {
      Propagater.propagateIfControlFlowException(t);
    } catch (ControlFlowException e) {
      return Optional.of(e);
    }
    return Optional.empty();
  }

  /**
   * Priority order: the cached outside abort first, then the abort cause (only if its throwable
   * yields a control-flow exception), then the recorded error (its control-flow form if there is
   * one, else the error itself). Example: an internal abort whose throwable is a plain runtime
   * exception gives empty.
   */
  private Optional<Throwable> calculateThrowableToUse() {

    Throwable throwable;
    Optional<ControlFlowException> cachedAbortExceptionFromOutside =
      ibExitStatus.getCachedAbortExceptionFromOutside();
    if (cachedAbortExceptionFromOutside.isPresent()) {
      throwable = cachedAbortExceptionFromOutside.get();
      logger.error(title, "exitTactic() - abort from ouside ib", throwable);
    } else if (ibExitStatus.getAbortCause().isPresent()) {
      Optional<IIbAbortCause> abortCause = ibExitStatus.getAbortCause();
      Optional<Throwable> abortCauseThrowable = abortCause.get().getThrowable();
      if (abortCauseThrowable.isPresent()) {
        Optional<ControlFlowException> ct =
          extractControlFlowException(abortCauseThrowable.get());
        if (ct.isPresent()) {
          throwable = ct.get();
          logger.error(title, "exitTactic() - abort inside ib is ControlFlow",
            throwable);
        } else {
          throwable = null;
          logger.error(title, "exitTactic() - abort inside ib is no ControlFlow");
        }
      } else {
        throwable = null;
      }
    } else if (ibExitStatus.getError().isPresent()) {
      Exception error = ibExitStatus.getError().get();
      Optional<ControlFlowException> ct = extractControlFlowException(error);
      if (ct.isPresent()) {
        throwable = ct.get();
        logger.error(title, "exitTactic() - aborted inside ib is ControlFlow",
          throwable);
      } else {
        throwable = error;
        logger.error(title, "exitTactic() - aborted inside ib is no ControlFlow",
          throwable);
      }
    } else {
      throwable = null;
      logger.error(title, "exitTactic() - noError");
    }
    return Optional.ofNullable(throwable);
  }

  private void removeMeFromStepbacks() {
    ibCentralToolAccess.removeStepbacksIncluding(); // remove me!
  }

  /**
   * Abort takes precedence over Interrupted, and Interrupted over Normal. An error recorded
   * without any abort still yields Normal.
   */
  private IbExitStatus calculateIbExitStatus() {
    IbExitStatus exitStatus;
    if (ibExitStatus.isAborted()) {
      exitStatus = IbExitStatus.Abort;
    } else if (ibExitContext.wasIbInterruptedByUser()) { 
      exitStatus = IbExitStatus.Interrupted;
    } else {
      exitStatus = IbExitStatus.Normal;
    }
    return exitStatus;
  }

}
