/*
 * Runs a retriable task synchronously inside the communication error check and reports one outcome
 * to a function listener. doSpecificTask calls the task directly. A result is passed on, while a
 * control flow or runtime exception becomes an abort. An AsamAccessException is kept in
 * storedException and handed to the base class's error handling. Failure reports use the kept
 * exception, or a generic internal error if none was kept. Each notify method cleans up before the
 * listener is called.
 */
package com.ixtatia.ib.asam.pubcommerrorcheck;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.RetriableAsamTask;
import com.ixtatia.ib.common.abortutil.IIbAbortCause;
import com.ixtatia.ib.common.abortutil.IbAbortCauseAbort;
import com.ixtatia.ib.common.abortutil.IbAbortCauseRuntime;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.FunctionListener;
import com.ixtatia.ib.india.access.wrapper.TreeAdapter;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;

/**
 * Common basis for tool specific implementations of ASAM M52 task executors.
 */
class PubCommErrorCheckRun<ResultType> extends AbstractPubCommErrorCheckRun {

  private static final IBProtocol logger = IBProtocol.getLogger(PubCommErrorCheckRun.class);

  /**
   * Task called on the run's own thread of control inside doSpecificTask.
   */
  private final RetriableAsamTask<ResultType> what;
  private final FunctionListener<ResultType, AsamAccessException> listener;

  /**
   * Stays null unless the task threw an AsamAccessException or initialisation failed.
   */
  private AsamAccessException storedException;

  PubCommErrorCheckRun(TreeAdapter pubCommErrorCheckTree, ISubTacticExecutor subTacticExecutor,
      IAsamAccess asamAccess, RetriableAsamTask<ResultType> what,
      FunctionListener<ResultType, AsamAccessException> listener) {
    super(pubCommErrorCheckTree, subTacticExecutor, asamAccess);

    this.what = what;
    this.listener = listener;
  }

  private void notifyFailedWithStoredException() {
    this.cleanUpBeforeExiting();
    AsamAccessException exceptionForOutside;
    // storedException is null when the check fails without any task exception. A generic internal
    // error with the message "ECU Communication error" is then built, so the listener gets a
    // non-null exception on both branches.
    if (storedException != null) {
      exceptionForOutside = storedException;
    } else {
      // some of the pre conditions failed, but there was no exception:
      String errorMessage = "ECU Communication error";
      logger.error(errorMessage);
      IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR).build();
      exceptionForOutside = new AsamAccessException(errorMessage, ibError);
    }
    logger.info("Notifying that final result is an error.", exceptionForOutside);
    listener.functionError(exceptionForOutside);
  }

  private void notifyPassed(ResultType result) {
    logger.debug("Notifying that final result of PubCommErrorCheckRun is OK.");
    this.cleanUpBeforeExiting();
    listener.functionSuccessful(result);
  }

  private void notifyAborted(IIbAbortCause e) {
    logger.info("Notifying that final result of PubCommErrorCheckRun execution is ControlFlowException.");
    this.cleanUpBeforeExiting();
    listener.functionAborted(e);
  }

  @Override
  protected void pubCommErrorCheckInitializationFailed(PubCommErrorCheckInitException pubCommErrorCheckInitException) {
    // The init exception is wrapped with the internal-error code, keeping its message and itself
    // as cause, so the listener receives an AsamAccessException.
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
    // Only the control flow exception becomes the abort cause, and the event is dropped.
    notifyAborted(new IbAbortCauseAbort(controlFlowException));
  }

  @Override
  protected void doSpecificTask() {
    try {
      // The call blocks this step until the task returns or throws, and a normal return is
      // reported as success at once.
      ResultType result = what.call();
      notifyPassed(result);
    } catch (ControlFlowException e) {
      // A control flow exception from the task ends the run as an abort straight away, without the
      // base class's error handling.
      notifyAborted(new IbAbortCauseAbort(e));
    } catch (RuntimeException e) {
      logger.error("RUNTIME EXCEPTION FROM RETRIABLE TASK", e);
      // Runtime exceptions from the task are logged and end the run as an abort with the cause
      // text "RetriableEcuCommTask", not as a functionError.
      notifyAborted(new IbAbortCauseRuntime("RetriableEcuCommTask", e));
    } catch (AsamAccessException asamAccessException) {
      // Kept so that a failure report reached through the base class passes on this exception
      // rather than the generic one.
      storedException = asamAccessException;
      handleOtherExceptionFromTask(asamAccessException);
    }
  }

  @Override
  protected IBProtocol getLogger() {
    return logger;
  }

  @Override
  protected void runtimeExceptionOccured(RuntimeException runtimeException) {
    // A runtime exception reaches the listener as an abort with a runtime cause, not as a
    // functionError.
    listener.functionAborted(new IbAbortCauseRuntime("Exception from communication task", runtimeException));
  }

}
