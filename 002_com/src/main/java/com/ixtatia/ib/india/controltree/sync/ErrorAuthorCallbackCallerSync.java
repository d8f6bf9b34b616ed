/*
 * Blocking wrapper around the asynchronous error author callback. runCallbackSync starts the async
 * caller with a listener and waits until the listener reports the chosen error handling action or
 * an abort. The future is created once, in the constructor, and every call to runCallbackSync on
 * the same instance shares it.
 */
package com.ixtatia.ib.india.controltree.sync;

import com.ixtatia.ib.common.errorhandling.IErrorAuthorCallbackListener;
import com.ixtatia.ib.common.errorhandling.IbErrorHandlingAction;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.thread.AbortSupportSettableFuture;
import com.ixtatia.ib.common.util.thread.IAbortSupportSettableFuture;
import com.ixtatia.ib.india.controltree.ErrorAuthorCallbackCallerAsync;
import com.ixtatia.ib.india.controltree.ErrorAuthorCallbackData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class ErrorAuthorCallbackCallerSync {

  private final ErrorAuthorCallbackCallerSyncContext context;
  private final IEcuBl ecu;
  private final ErrorAuthorCallbackData errorToReport;
  private final IAbortSupportSettableFuture<IbErrorHandlingAction> tacticResultFuture;

  public ErrorAuthorCallbackCallerSync(ErrorAuthorCallbackCallerSyncContext context, IEcuBl ecuBl, ErrorAuthorCallbackData errorToReport) {
    this.context = context;
    this.ecu = ecuBl;
    this.errorToReport = errorToReport;
    tacticResultFuture = new AbortSupportSettableFuture<>();
  }

  public IbErrorHandlingAction runCallbackSync() throws ControlFlowException {
    // The India data is looked up for this instance's ECU when the call starts, not when the
    // instance is built.
    ErrorAuthorCallbackCallerAsync errorAuthorCallbackCaller = new ErrorAuthorCallbackCallerAsync(
        context.getSubTacticExecutor(),
        context.getIndiaData(ecu),
        errorToReport,
        createErrorCallbackListener());

    errorAuthorCallbackCaller.runCallbackAsync();
    // Blocks until the listener sets either an action or an exception.
    return tacticResultFuture.get();
  }

  private IErrorAuthorCallbackListener createErrorCallbackListener() {
    return new IErrorAuthorCallbackListener() {
      @Override
      public void errorAuthorCallbackResult(IbErrorHandlingAction action) {
        // The action set here becomes the return value of runCallbackSync.
        tacticResultFuture.set(action);
      }

      @Override
      public void errorAuthorCallbackAborted(ControlFlowException controlFlowException) {
        // An abort completes the future exceptionally, so the waiting call ends with an error
        // instead of an action.
        tacticResultFuture.setException(controlFlowException);
      }
    };
  }

}
