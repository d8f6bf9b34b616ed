package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.MissingConfigurationDataException;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.thread.Propagater;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/***
 * The methods should be able to run multiple times...
 *
 */
class Executor {

  private static final IBProtocol logger = IBProtocol.getLogger(Executor.class);
  /**
   * Tasks run in the order they were planned.
   */
  private final List<Task> tasks = Lists.newLinkedList();
  private final ExecutorContext executorContext;

  public Executor(ExecutorContext executorContext) {
    this.executorContext = executorContext;
  }

  /**
   * Stops at the first task whose error the user does not ignore or retry past. Later tasks then
   * do not run.
   */
  public void executeAllPlanned() throws ControlFlowException, InitException {
    logger.debug(String.format("Start executing %s tasks.", tasks.size()));
    for (Task task : tasks) {
      executeTask(task);
    }
    logger.debug("Done executing tasks.");
  }

  private void executeTask(Task task) throws ControlFlowException, InitException {
    logger.debug("Executing task '" + task.getClass().getSimpleName() + "': " + task.getDescription());
    try {
      task.apply();
    } catch (InitException e) {
      logger.debug("Exception in SessionInit: " + e.getMessage(), e);
      handleInitException(task, e);
    } catch (BuilderException | DataAccessException | EcuUtilityException | MissingConfigurationDataException | RuntimeException e) {
      // TODO: boolean check for one request after refresh automatically?
      // TODO: shall all checks be repeated in the retry?
      logger.error("Init Error (but no specific InitException - must be a RuntimeException...): " + e.getMessage(), e);
      // Lets a ControlFlowException pass on before any error dialog is shown or result collected.
      Propagater.propagateIfControlFlowException(e);
      IbError ibError = executorContext.buildDefaultIbError();
      String message = "Throwing InitException with IbErrorCodesCentralInit.DEFAULT_ERROR" +
              " because we have an error, that could not be fixed with a retry.";
      // Errors that are not InitExceptions never offer a retry.
      boolean supportsRetry = false;
      handleShowErrorAndRetry(task, e, ibError, message, supportsRetry);
    }
  }

  private void handleInitException(Task task, InitException e) throws InitException, ControlFlowException {
    // If a lower layer already showed this error, it is rethrown as is so the user does not see it
    // twice.
    if (checkWasAlreadyPresented(e)) {
      logger.info("Error was already presented by a low level layer");
      throw e;
    } else {
      IbError ibError = e.getIbError();
      String message = "Throwing InitException with " + ibError.getErrorCode() +
              " because the error still persists after retry.";
      boolean supportsRetry = executorContext.supportsRetryFor(ibError);
      handleShowErrorAndRetry(task, e, ibError, message, supportsRetry);
    }
  }

  private void handleShowErrorAndRetry(Task task, Exception e, IbError ibError, String message, boolean supportsRetry) throws ControlFlowException, InitException {
    WorkflowBehavior workflowBehaviour = executorContext.showErrorAndWait(ibError, supportsRetry);
    if (workflowBehaviour == WorkflowBehavior.RETRY) {
      // A retry re-runs the task recursively. A task that keeps failing and keeps being retried
      // adds one stack level per attempt.
      executeTask(task);
    } else if (workflowBehaviour == WorkflowBehavior.OK) {
      // OK ignores the error, and execution continues with the next planned task.
      logger.warn("Will not retry task " + task + ". Going to ignore its error.", e);
    } else {
      logger.error(message, e);
      // Any other choice records the error in the init results and aborts the remaining tasks.
      executorContext.collectException(task.getDescription(), e);
      throw new InitException(e.getMessage(), ibError);
    }
  }

  /**
   * Helper Method to avoid pre-occurring Errors being displayed a second time.
   * Because: once an error occurred, it should only be shown once. If an error occurs, and everything above
   * this error in the execution stack is simply "rethrowing", we do not show the error again.
   */
  private boolean checkWasAlreadyPresented(InitException e) {
    Exception ee = e;
    boolean wasAlreadyPresented = isAlreadyPresented(e);
    // Walks down the cause chain until it finds an already presented exception or checkContinue
    // stops it.
    for (int i = 0; checkContinue(wasAlreadyPresented, ee, i++); ) {
      // go deeper... Java API Exceptions will be rethrown by its initCause.
      ee = (Exception) ee.getCause();
      // TODO: refine: its possible that there are two non-disctinct exceptions in one exception chain?
      // example: NPE("Oompala doompala") -rethrown by-> NPE("Oompala doompala -> Oompala doompala")
      // now I check each message... we will see.
      String message = ee.getMessage();
      logger.debug("check message=" + message);
      wasAlreadyPresented = isAlreadyPresented(ee);
    }
    return wasAlreadyPresented;
  }

  private boolean checkContinue(boolean wasAlreadyPresented, Exception ee, int index) {
    int maxIndex = executorContext.getMaxIndex();
    Throwable cause = ee.getCause();
    // The walk stops at a self-referencing cause, at a cause that is not an Exception (for example
    // an Error), or after maxIndex steps. The step limit also ends cyclic chains.
    return !wasAlreadyPresented && ee != cause && cause instanceof Exception && index < maxIndex;
  }

  private boolean isAlreadyPresented(Exception e) {
    // Only IbCoreException carries the already-presented flag. Any other exception counts as not
    // presented.
    return e instanceof IbCoreException
            ?
            ((IbCoreException) e).isAlreadyPresented()
            : false;
  }

  public void planForExecution(Task task) {
    tasks.add(task);
  }
}
