package com.ixtatia.ib.cebas.taskhandling;

import com.ixtatia.ib.cebas.taskhandling.errorhandling.ErrorViewAction;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.CebasTaskException;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.provider.ICebasTaskErrorProvider;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.logger.DioName;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Central Task Executer which handles the {@link CebasTaskException} by {@link ICebasTaskErrorProvider} thrown in {@link #run(RetriableCebasTask, IEcuBl, CebasIbUseCase)}
 *<p>
 * The executer handles the possibility that a task can be retried. </br>
 * The <tt>run</tt> logic knows two kind of retry : an "invisible" retry (means without showing the user error views; done by supporting via {@link ICebasTaskErrorProvider#supportSilentRetry(IbError)}) and a "visual" retry (means with showing the user an error view)</br>
 * The "visual" retry happens by calling {@link ICebasTaskErrorProvider#showViewAndWait(String, IbError)}. When <tt>retry</tt> is chosen within the errorView, the task will be run again.</br>
 * The task will be tried at max twice without showing an error view.</br>
 * The errorView is only shown when not running within a work thread. </br>
 * Otherwise the error will be handled by {@link ICebasTaskErrorProvider#handleErrorAndDoAquaLogging(CebasTaskKey, String, CebasTaskException)}.</br>
 * 
 *
 */
public class CebasTaskExecuter {

  private static final IBProtocol logger = IBProtocol.getLogger(CebasTaskExecuter.class);
  /**
   * Caps silent runs per call. The first failure makes the index 1 < 2 and retries; the second
   * makes it 2 < 2 and stops, so there are at most two silent runs.
   */
  private static final int DEFAULT_MAX_TRIES = 2;

  private final String title = getClass().getSimpleName();
  private final CebasTaskExecutorContext context;
  private final ICebasTaskErrorProvider cebasErrorProvider;

  public CebasTaskExecuter(CebasTaskExecutorContext context, ICebasTaskErrorProvider cebasErrorViewProvider) {
    this.context = context;
    this.cebasErrorProvider = cebasErrorViewProvider;
  }

  /**
   * Executes the given {@link RetriableCebasTask}</br>
   * runs the code within {@link RetriableCebasTask#call()} for max {@value #DEFAULT_MAX_TRIES} times when retrying silently
   * 
   * @param retTask
   *          a retry task
   * @return the object when the task run successfully
   * 
   * @throws {@link ControlFlowException} if the CloseAll button is pressed in the displayed errorView.
   * @throws {@link CebasTaskException} if the run does not pass
   * 
   * @see ICebasTaskErrorProvider
   */
  public <T> T run(RetriableCebasTask<T> retTask, IEcuBl ecu, CebasIbUseCase useCase) throws ControlFlowException, CebasTaskException {
    boolean runTaskLoop = true;
    int silentTryIndex = 0;
    String diogenesName = context.getDiogenesName(ecu);
    CebasTaskKey taskKey = retTask.getTaskId();
    String indexText;
    while (runTaskLoop) {
      // Cleared on each pass, so only a failure that decides to retry keeps the loop going.
      runTaskLoop = false;
      try {
        // The index counts silent retries only. Retries chosen in the error view rerun with the
        // same index, and their number is unbounded.
        indexText = " [index=" + silentTryIndex + "]";
        logger.debug(this.title, "start task=" + taskKey + indexText, DioName.of(diogenesName));
        T taskResult = retTask.call();
        logger.debug(this.title, "finished task=" + taskKey + indexText + " without Exception", DioName.of(diogenesName));
        return taskResult;
      } catch (CebasTaskException e) {
        logger.warn(this.title, "Task failed", DioName.of(diogenesName), e);

        String header = "ecu=" + diogenesName + " is";
        IbError ibError = this.cebasErrorProvider.getIbError(taskKey, ecu, e);
        boolean shallShowErrorView = this.cebasErrorProvider.calculateShowErrorView(taskKey, ecu, useCase, ibError);
        // A view is shown only off a work thread. Otherwise the silent-retry path decides.
        if (this.mayShowSyncErrorView(shallShowErrorView)) {
          // Marks the wrapped IbCoreException before the view presents the error.
          this.setAlreadyPresentedErrorFlagFor(e);
          ErrorViewAction userReaction = this.cebasErrorProvider.showViewAndWait(header, ibError);
          runTaskLoop = userReaction.isRetry();
        } else {
          // Short-circuit: the counter advances only when the provider allows a silent retry.
          runTaskLoop = this.cebasErrorProvider.supportSilentRetry(ibError) && ++silentTryIndex < DEFAULT_MAX_TRIES;
          if (runTaskLoop) {
            logger.warn(this.title, header + "do a silent retry", DioName.of(diogenesName));
          }
        }
        if (runTaskLoop) {
          logger.debug(this.title, e.getMessage(), DioName.of(diogenesName), e);
        } else {
          // If the handler throws ControlFlowException, that propagates and e is not rethrown.
          this.handleErrorAndDoAquaLogging(taskKey, diogenesName, e);
          throw e;
        }
      }
    }
    throw new IllegalStateException("retTask=" + taskKey.getId() + " failed");
  }

  private boolean mayShowSyncErrorView(boolean shallShowErrorView) {
    if (!WorkUtilities.isWorkThread() && shallShowErrorView) {
      return true;
    }
    return false;
  }

  private void handleErrorAndDoAquaLogging(CebasTaskKey method, String diogenesName, CebasTaskException e) throws ControlFlowException {
    this.cebasErrorProvider.handleErrorAndDoAquaLogging(method, diogenesName, e);
  }

  /**
   * Only the direct cause is inspected. IbCoreExceptions deeper in the chain stay unmarked.
   */
  private void setAlreadyPresentedErrorFlagFor(CebasTaskException e) {
    Throwable cause = e.getCause();
    if (cause instanceof IbCoreException) {
      IbCoreException ibCoreException = (IbCoreException) cause;
      ibCoreException.setAlreadyPresented(true);
    }

  }
  
  
}
