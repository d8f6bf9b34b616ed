/*
 * Ends the copy module's tactic once the module has reported success, an error or an abort from
 * inside. The three FunctionListener callbacks record the outcome in the shared ibExitStatus and
 * call exitTactic. exitTactic refuses a second exit through the exit-mode flag, builds a FINISHED
 * result and runs the exit task on a worker thread. That task tells the presenter to abort, shows
 * an exception, or passes on the result, depending on which throwable calculateThrowableToUse
 * picks. abort() lets outside services cache an abort that takes precedence over anything recorded
 * from inside.
 */
package com.ixtatia.ib.india.copymodule;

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
import com.ixtatia.ib.india.car.centralTool.IbCentralToolExitStatus;
import com.teradyne.ds.gradex.exception.AbortException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.Optional;

class IbCopymoduleExitModule extends BaseIbExitModule implements FunctionListener<ModuleResult, Exception> {

    private static final IBProtocol logger = IBProtocol.getLogger(IbCopymoduleExitModule.class);

    private static final String title = IbCopymoduleExitModule.class.getSimpleName();

    /**
     * State shared by the listener callbacks, abort() and the worker-thread exit task: exit mode,
     * module result, error, inside abort cause and cached outside abort.
     */
    private final IbCentralToolExitStatus ibExitStatus = new IbCentralToolExitStatus();

    private final CopymoduleTacticSwingPresenter copymoduleTacticSwingPresenter;

    IbCopymoduleExitModule(IbCopyModuleExitModuleContext ibCopyModuleExitModuleContext) {
        super(title);
        this.copymoduleTacticSwingPresenter = ibCopyModuleExitModuleContext.getCopymoduleTacticSwingPresenter();
    }

    @Override
    public void functionSuccessful(ModuleResult result) {
        // Each callback stores its outcome before exiting, because the exit task reads it back
        // from ibExitStatus rather than from a parameter.
        this.ibExitStatus.setResult(result);
        exitTactic();
    }

    @Override
    public void functionError(Exception e) {
        this.ibExitStatus.setError(e);
        exitTactic();
    }

    @Override
    public void functionAborted(IIbAbortCause abortCause) {
        this.ibExitStatus.setAbortedFromIb(abortCause);
        exitTactic();
    }

    private void exitTactic() {
        // A second exit only logs and returns, so a late callback after an abort or error cannot
        // notify the presenter again.
        if (this.ibExitStatus.isExitMode()) {
            logger.error("called exitTactic twice  - Application Error");
            return;
        }
        // Set before the exit task runs, so an abort() arriving meanwhile only caches its
        // exception and does not notify the abort service again.
        this.ibExitStatus.setExitMode(true);
        // Always FINISHED; the exit task decides whether this result or a throwable reaches the
        // presenter.
        TacticResult result = calculateTacticResult();
        try {
            exitTacticOnWorkerThread(result);
        }
        catch (RuntimeException e) {
            logger.error("Error occured while exitTactic() - Application Error", e);
            // A control-flow exception found in the failure is cached as an outside abort, so the
            // retry below takes the abort path; otherwise an error recorded earlier is kept and
            // this exception is stored only when there is none.
            Optional<ControlFlowException> optControlFlowException = extractControlFlowException(e);
            if (optControlFlowException.isPresent()) {
                this.ibExitStatus.cacheAbortedException(optControlFlowException.get());
            } else {
                // if we do not have an Abort from outside we afterwards use this exception.
                // There's no need to rethrow abortException
                if (!this.ibExitStatus.hasError()) {
                    this.ibExitStatus.setError(e);
                }
            }
            // Retries with the updated status; if this second attempt throws, nothing catches it
            // here and it reaches the caller.
            exitTacticOnWorkerThread(result);
        }
    }

    /**
     * can be abort from outside world/services.
     *
     * caching abort from outside.
     */
    void abort(final AbortException abortException) {
        logger.info(title, "Copymodule - aborted from outside - we cache the abort Exception");
        this.ibExitStatus.cacheAbortedException(abortException);
        // Once exit has started, the cached exception is still picked up by
        // calculateThrowableToUse if the exit task has not read the status yet.
        if (this.ibExitStatus.isExitMode()) {
            logger.info(title, "Copymodule - abort while IB is in reset mode");
            // nothing to do here. we already have started resetting IB
        } else {
            logger.info(title, "Copymodule - aborted from outside now shutdown IB via AbortService");
            IAbortService service = ServiceRegistry.INSTANCE.getService(IAbortService.class);
            service.notifyAbort(abortException);
        }
        logger.info(title, "CopymoduleResult leave abort");
    }

    private static void exitTactic(CopymoduleTacticSwingPresenter copymoduleTacticSwingPresenter, TacticResult result) {
        logger.info("tactic Result resultId = " + result.getTacticResultType().getIdentifier());
        copymoduleTacticSwingPresenter.notifyResult(result);
    }

    private void exitTacticOnWorkerThread(TacticResult result) {
        // Waits for the task to finish, so exitTactic returns only after the presenter has been
        // notified.
        ThreadUtil.ensureOnWorkerThread(() -> executeExitTacticTaskOnWorkerQueue(result), true /* do wait */, false /* force to AWT thread */ );
    }

    private void executeExitTacticTaskOnWorkerQueue(TacticResult result) {
        // Stepbacks up to and including this tactic's model are removed before the presenter is
        // notified.
        removeMeFromStepbacks();
        super.clearAquaLoggingCache();
        try {
            // hasError can be true with no usable throwable, for example an inside abort whose
            // cause holds no control-flow exception; that case still exits with the result.
            if (this.ibExitStatus.hasError()) {
                Optional<Throwable> optThrowableToUse = calculateThrowableToUse();
                if (optThrowableToUse.isPresent()) {
                    Throwable throwableToUse = optThrowableToUse.get();
                    // Only an AbortException goes to doAbort; other control-flow exceptions and
                    // plain errors are passed to the presenter as exceptions.
                    if (throwableToUse instanceof AbortException) {
                        logger.error(title, "exitTactic() - using super.abort()", throwableToUse);
                        this.copymoduleTacticSwingPresenter.doAbort((AbortException)throwableToUse);
                    } else {
                        redirectException(throwableToUse);
                    }
                } else {
                    exitWithResult(result);
                }
            } else {
                // we finished IB without any error.
                exitWithResult(result);
            }
        } finally {
            // Runs even when the presenter call throws, so the protocol is still finalized.
            finalizeProtocol();
        }
    }

    private void finalizeProtocol() {
        logger.info(title, "finished");
        // The protocol is reset, using the zip service, only when no IB session is available.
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
        Exception redirectException = retrieveException(throwable);
        logger.error(title, "exitTactic() - using rethrow exception...", redirectException);
        this.copymoduleTacticSwingPresenter.presenterException(redirectException);
    }

    private void exitWithResult(TacticResult result) {
        logger.info(title, "exitTactic() - using Result - Closing presenter...");
        logIBModuleResult();
        exitTactic(this.copymoduleTacticSwingPresenter, result);
    }

    private void logIBModuleResult() {
        Optional<ModuleResult> optModuleResult = this.ibExitStatus.getModuleResult();
        optModuleResult.ifPresent(moduleResult -> logger.info(title,
                                                              "exitWithResult() IB Result=" + moduleResult.getType().getId()));
    }

    /**
     * The presenter takes an Exception, so a Throwable that is not one, such as an Error, is
     * wrapped as its cause.
     */
    private Exception retrieveException(Throwable throwable) {
        Exception redirectException;
        if (throwable instanceof Exception) {
            redirectException = (Exception)throwable;
        } else {
            redirectException = new Exception(throwable);
        }
        return redirectException;
    }

    private TacticResult calculateTacticResult() {
        logger.info(title, "calculateTacticResult");
        CopymoduleTacticReturnValue resultType = CopymoduleTacticReturnValue.FINISHED;
        logger.info(title, "resultType = " + resultType);
        return resultType.getSimpleTacticResult();
    }

    /**
     * Returns whatever ControlFlowException the Propagater call throws for t, and empty when the
     * call returns normally.
     */
    private Optional<ControlFlowException> extractControlFlowException(Throwable t) {
        try {
            Propagater.propagateIfControlFlowException(t);
            return Optional.empty();
        } catch (ControlFlowException e) {
            return Optional.of(e);
        }
    }

    /**
     * Priority: cached outside abort, then inside abort cause, then recorded error. For example,
     * an inside abort whose throwable is a plain IOException yields empty, so the FINISHED result
     * is used.
     */
    private Optional<Throwable> calculateThrowableToUse() {
        Optional<ControlFlowException> cachedAbortExceptionFromOutside = this.ibExitStatus.getCachedAbortExceptionFromOutside();
        Throwable throwable;
        if (cachedAbortExceptionFromOutside.isPresent()) {
            throwable = cachedAbortExceptionFromOutside.get();
            logger.error(title, "exitTactic() - abort from ouside ib", throwable);
        } else {
            // The abort cause is checked before the error, so an error added later by exitTactic's
            // catch is ignored while an abort cause exists.
            if (this.ibExitStatus.getAbortCause().isPresent()) {
                Optional<IIbAbortCause> abortCause = this.ibExitStatus.getAbortCause();
                Optional<Throwable> abortCauseThrowable = abortCause.get().getThrowable();
                if (abortCauseThrowable.isPresent()) {
                    Optional<ControlFlowException> ct = extractControlFlowException(abortCauseThrowable.get());
                    if (ct.isPresent()) {
                        throwable = ct.get();
                        logger.error(title, "exitTactic() - abort inside ib is ControlFlow", throwable);
                    } else {
                        logger.error(title, "exitTactic() - abort inside ib is no ControlFlow");
                        throwable = null;
                    }
                } else {
                    throwable = null;
                }
            } else if (this.ibExitStatus.getError().isPresent()) {
                // An error with a control-flow form uses that form; any other error is returned as
                // it is and later shown as an exception.
                Exception error = this.ibExitStatus.getError().get();
                Optional<ControlFlowException> ct = extractControlFlowException(error);
                if (ct.isPresent()) {
                    throwable = ct.get();
                    logger.error(title, "exitTactic() - aborted inside ib is ControlFlow", throwable);
                } else {
                    throwable = error;
                    logger.error(title, "exitTactic() - aborted inside ib is no ControlFlow", throwable);
                }
            } else {
                // an error occurred but we do not have any throwable, even not occurred inside ib.
                throwable = null;
                logger.error(title, "exitTactic() - noError");
            }
        }
        return Optional.ofNullable(throwable);
    }

    private void removeMeFromStepbacks() {
        this.copymoduleTacticSwingPresenter.getPresentation().removeStepbacksIncluding(this.copymoduleTacticSwingPresenter.getModel());
    }
}
