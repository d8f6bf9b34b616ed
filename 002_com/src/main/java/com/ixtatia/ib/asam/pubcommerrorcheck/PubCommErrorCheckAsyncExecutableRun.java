/*
 * Runs an asynchronous function that takes a listener inside the communication error check of
 * AbstractPubCommErrorCheckRun, and reports one outcome to the caller's listener. doSpecificTask
 * gives the function an internal listener. Success and abort from that listener go straight to the
 * caller. An error is kept in storedException and handed to the base class's handling. The failure
 * callbacks then report whatever storedException holds, so this field is state shared between the
 * internal listener and those callbacks. Each notify method cleans up before it calls the caller's
 * listener.
 */
package com.ixtatia.ib.asam.pubcommerrorcheck;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.common.abortutil.IIbAbortCause;
import com.ixtatia.ib.common.abortutil.IbAbortCauseAbort;
import com.ixtatia.ib.common.abortutil.IbAbortCauseRuntime;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.AsyncFunctionExecutable;
import com.ixtatia.ib.common.util.FunctionListener;
import com.ixtatia.ib.india.access.wrapper.TreeAdapter;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;

/**
 * Common basis for tool specific implementations of ASAM M52 task executors.
 */
class PubCommErrorCheckAsyncExecutableRun<ResultType> extends AbstractPubCommErrorCheckRun {

  private static final IBProtocol logger = IBProtocol.getLogger(PubCommErrorCheckAsyncExecutableRun.class);

  /**
   * Function run by doSpecificTask. It gets an internal listener rather than the caller's, so its
   * outcome passes through this run first.
   */
  private final AsyncFunctionExecutable<ResultType, AsamAccessException> what;
  /**
   * Caller's listener, which receives the final outcome only after cleanup.
   */
  private final FunctionListener<ResultType, AsamAccessException> listener;

  /**
   * Set by the internal listener's functionError or by pubCommErrorCheckInitializationFailed, and
   * read when a failure is reported.
   */
  private AsamAccessException storedException;

  PubCommErrorCheckAsyncExecutableRun(TreeAdapter pubCommErrorCheckTree, ISubTacticExecutor subTacticExecutor,
      IAsamAccess asamAccess, AsyncFunctionExecutable<ResultType, AsamAccessException> what,
      FunctionListener<ResultType, AsamAccessException> listener) {
    super(pubCommErrorCheckTree, subTacticExecutor, asamAccess);

    this.what = what;
    this.listener = listener;
  }

  /**
   * Reports whatever storedException holds when the base class or an init failure ends the run as
   * failed.
   */
  private void notifyFailedWithStoredException() {
    cleanUpBeforeExiting();
    logger.info("Notifying that final result is an error.", storedException);
    listener.functionError(storedException);
  }

  private void notifyPassed(ResultType result) {
    logger.info("Notifying that final result is OK.");
    this.cleanUpBeforeExiting();
    listener.functionSuccessful(result);
  }

  private void notifyAborted(IIbAbortCause e) {
    logger.info("Notifying that final result is ControlFlowException.");
    this.cleanUpBeforeExiting();
    listener.functionAborted(e);
  }

  @Override
  protected void pubCommErrorCheckInitializationFailed(PubCommErrorCheckInitException pubCommErrorCheckInitException) {
    // An init failure has no AsamAccessException of its own. One is built with the internal-error
    // code, keeping the init exception's message and the exception itself as cause.
    IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR).build();
    storedException =
        new AsamAccessException(pubCommErrorCheckInitException.getMessage(), ibError, pubCommErrorCheckInitException);
    notifyFailedWithStoredException();
  }

  @Override
  protected void pubCommErrorCheckExecutionFailed() {
    notifyFailedWithStoredException();
  }

  @Override
  protected void pubCommErrorCheckAborted(ExceptionEvent controlFlowExceptionEvent,
      ControlFlowException controlFlowException) {
    // Only the control flow exception is wrapped as the abort cause, and the event itself is not
    // passed on.
    notifyAborted(new IbAbortCauseAbort(controlFlowException));
  }

  @Override
  protected void doSpecificTask() {
    // A new listener for each call routes the function's outcome through this run instead of
    // straight to the caller.
    FunctionListener<ResultType, AsamAccessException> functionListener = createListener();
    this.what.execute(functionListener);
  }

  private FunctionListener<ResultType, AsamAccessException> createListener() {
    return new FunctionListener<ResultType, AsamAccessException>() {

      @Override
      public void functionSuccessful(ResultType result) {
        notifyPassed(result);
      }

      @Override
      public void functionError(AsamAccessException exception) {
        // Stored before the handover, so a later failure report from the base class passes this
        // exception on.
        storedException = exception;
        handleOtherExceptionFromTask(exception);
      }

      @Override
      public void functionAborted(IIbAbortCause abortCause) {
        // An abort reported by the function skips the error check and goes to the caller after
        // cleanup.
        notifyAborted(abortCause);
      }
    };
  }

  @Override
  protected IBProtocol getLogger() {
    return logger;
  }

  @Override
  protected void runtimeExceptionOccured(RuntimeException runtimeException) {
    // A runtime exception reaches the caller as an abort with a runtime cause, not as a
    // functionError.
    listener.functionAborted(new IbAbortCauseRuntime("RuntimeException from communication task", runtimeException));
  }

}
