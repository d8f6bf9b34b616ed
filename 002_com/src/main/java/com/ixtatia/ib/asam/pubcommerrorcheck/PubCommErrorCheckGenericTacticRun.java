/*
 * Runs a tactic executable inside the communication error check and forwards the final outcome to
 * a tactic listener. The run itself is the listener given to the executable. Completion and
 * exception callbacks are wrapped and handed to ThreadUtil.ensureOnWorkerThread before they are
 * handled. Exceptions are sorted by type: a control flow exception aborts at once, while
 * communication, MCD and other exceptions go to the base class handlers. The last exception event
 * is kept in storedExceptionEvent for the failure report. A RuntimeException thrown by the
 * listener is caught and sent back to it as a new exception event.
 */
package com.ixtatia.ib.asam.pubcommerrorcheck;

import asam.d.MCDException;

import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.access.wrapper.TreeAdapter;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.Executable;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

/**
 * Common basis for tool specific implementations of ASAM M52 generic tactic executables like ASAM M52 scripts.
 */
class PubCommErrorCheckGenericTacticRun extends AbstractPubCommErrorCheckRun implements TacticListener {

  private static final IBProtocol logger = IBProtocol.getLogger(PubCommErrorCheckGenericTacticRun.class);

  private final Executable what;

  private final TacticListener listener;

  /**
   * Last exception event seen, set by tacticExceptionOnWorkQueue or by an init failure, and read
   * by notifyFailedWithStoredException.
   */
  private ExceptionEvent storedExceptionEvent;

  PubCommErrorCheckGenericTacticRun(TreeAdapter pubCommErrorCheckTree, ISubTacticExecutor subTacticExecutor,
      IAsamAccess asamAccess, Executable what, TacticListener listener) {
    super(pubCommErrorCheckTree, subTacticExecutor, asamAccess);

    this.what = what;
    this.listener = listener;
  }

  /**
   * If the listener throws a RuntimeException while being told of the failure, it is logged and
   * passed to runtimeExceptionOccured. That calls tacticException on the same listener with a new
   * event.
   */
  private void notifyFailedWithStoredException() {
    this.cleanUpBeforeExiting();
    logger.info("Notifying that final result is an error.", storedExceptionEvent.getException());
    try {
      listener.tacticException(storedExceptionEvent);
    } catch (RuntimeException e) {
      logger.error("Exception from PubCommErrorCheckListener tacticException on " + listener.getClass().getName(), e);
      runtimeExceptionOccured(e);
    }
  }

  /**
   * Uses the same guard as the failure path, so an exception from tacticComplete becomes a
   * tacticException call on the same listener.
   */
  private void notifyPassed(TacticResult tacticResult) {
    logger.info("Notifying that final result is OK.");
    this.cleanUpBeforeExiting();
    try {
      listener.tacticComplete(tacticResult);
    } catch (RuntimeException e) {
      logger.error("Exception from PubCommErrorCheckListener tacticComplete on " + listener.getClass().getName(), e);
      runtimeExceptionOccured(e);
    }
  }

  @Override
  protected void pubCommErrorCheckInitializationFailed(PubCommErrorCheckInitException pubCommErrorCheckInitException) {
    // The error-check tree is the source of the event built from the init exception.
    storedExceptionEvent = new ExceptionEvent(getPubCommErrorCheckTree(), pubCommErrorCheckInitException);
    notifyFailedWithStoredException();
  }

  @Override
  protected void pubCommErrorCheckExecutionFailed() {
    notifyFailedWithStoredException();
  }

  @Override
  protected void pubCommErrorCheckAborted(ExceptionEvent controlFlowExceptionEvent,
      ControlFlowException controlFlowException) {
    // Cleanup comes first, and the event is forwarded as received rather than wrapped.
    this.cleanUpBeforeExiting();
    // we use the original that comes directly from the M-52 layer:
    logger.info("Notifying that final result is an AbortException.");
    listener.tacticException(controlFlowExceptionEvent);
  }

  @Override
  protected void doSpecificTask() {
    try {
      // The run is passed as the listener, so the tactic's callbacks come back to tacticComplete
      // and tacticException below.
      what.execute(getSubTacticContext().getTacticContext(), this);
    }
    // exceptions will be handled in the tactic's tacticException method
    catch (Exception e) {
      // An exception thrown synchronously by execute becomes an event with the executable as
      // source. It goes through tacticException, so it gets the same type-based handling as one
      // the tactic reports itself.
      this.tacticException(new ExceptionEvent(this.what, e));
    }
  }

  @Override
  protected IBProtocol getLogger() {
    return logger;
  }

  @Override
  public void tacticComplete(final TacticResult tacticResult) {
    // Completion handling is wrapped in a Runnable for ThreadUtil.ensureOnWorkerThread, so it goes
    // through the same thread handoff as exceptions.
    ThreadUtil.ensureOnWorkerThread(new Runnable() {

      @Override
      public void run() {
        tacticCompleteOnWorkQueue(tacticResult);
      }
    });
  }

  private void tacticCompleteOnWorkQueue(TacticResult tacticResult) {
    notifyPassed(tacticResult);
  }

  @Override
  public void tacticException(final ExceptionEvent exceptionEvent) {
    // Exception handling goes through the same ThreadUtil handoff as completion.
    ThreadUtil.ensureOnWorkerThread(new Runnable() {

      @Override
      public void run() {
        tacticExceptionOnWorkQueue(exceptionEvent);
      }
    });
  }

  private void tacticExceptionOnWorkQueue(ExceptionEvent exceptionEvent) {
    // Stored before dispatch, so any failure report that follows through the base class sends this
    // event.
    storedExceptionEvent = exceptionEvent;

    Exception exception = storedExceptionEvent.getException();
    // The checks run in order and the first match wins. Example: a ControlFlowException ends the
    // run as an abort without reaching any base class handler.
    if (exception instanceof ControlFlowException) {
      pubCommErrorCheckAborted(exceptionEvent, (ControlFlowException) exception);
    } else if (exception instanceof CommunicationException) {
      handleCommunicationExceptionFromTask((CommunicationException) exception);
    } else if (exception instanceof MCDException) {
      handleMcdExceptionFromTask((MCDException) exception);
    } else {
      handleOtherExceptionFromTask(exception);
    }
  }

  @Override
  protected void runtimeExceptionOccured(RuntimeException runtimeException) {
    // The run itself is the event source, which separates these runtime failures from the tactic's
    // own.
    listener.tacticException(new ExceptionEvent(this, runtimeException));
  }

}
