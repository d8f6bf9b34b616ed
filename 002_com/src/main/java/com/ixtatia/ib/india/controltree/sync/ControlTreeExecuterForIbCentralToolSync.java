/*
 * Turns the asynchronous central tool control tree execution into a blocking call. execute starts
 * the async executor with a listener that completes a settable future, then waits on that future.
 * A finished tree sets the result. Aborts and abnormal exceptions complete the future
 * exceptionally, so they surface from the wait instead of a result.
 */
package com.ixtatia.ib.india.controltree.sync;

import com.ixtatia.ib.common.abortutil.IIbAbortCause;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.common.util.thread.AbortSupportSettableFuture;
import com.ixtatia.ib.common.util.thread.IAbortSupportSettableFuture;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.controltree.IControlTreeListenerForCentralTool;
import com.ixtatia.ib.india.controltree.async.ControlTreeExecuterForIbCentralToolAsync;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

class ControlTreeExecuterForIbCentralToolSync {

  private final ISubTacticExecutor subTacticExecutor;
  private final IIbCentralToolAccess centralToolAccess;

  ControlTreeExecuterForIbCentralToolSync(ISubTacticExecutor subTacticExecutor, IIbCentralToolAccess centralToolAccess) {
    this.subTacticExecutor = subTacticExecutor;
    this.centralToolAccess = centralToolAccess;
  }

  ControlTreeResult execute(ITreeIdent treeId) throws ControlFlowException {
    // A new future for each call, so results of separate executions never mix.
    IAbortSupportSettableFuture<ControlTreeResult> ctResultFuture = new AbortSupportSettableFuture<>();
    ControlTreeExecuterForIbCentralToolAsync callControlTreeExecuterForIbCentralTool = new ControlTreeExecuterForIbCentralToolAsync(treeId, new Listener(ctResultFuture), subTacticExecutor);
    callControlTreeExecuterForIbCentralTool.executeControlTree(centralToolAccess);
    // Blocks the calling thread until one of the listener callbacks completes the future.
    return ctResultFuture.get();
  }

  /**
   * Bridges the listener callbacks of the async executor to the future owned by execute.
   */
  private static class Listener implements IControlTreeListenerForCentralTool {
    private final IAbortSupportSettableFuture<ControlTreeResult> ctResultFuture;

    public Listener(IAbortSupportSettableFuture<ControlTreeResult> tacticResultFuture) {
      this.ctResultFuture = tacticResultFuture;
    }

    @Override
    public void controlTreeFinished(ControlTreeResult ctResult) {
      // Normal completion: this result is what execute returns.
      ctResultFuture.set(ctResult);
    }

    @Override
    public void controlTreeAborted(IIbAbortCause abortCause) {
      Optional<Throwable> throwable = abortCause.getThrowable();
      // An abort reaches execute() through the future as the cause's throwable, or as an
      // IllegalStateException describing the cause when it carries none.
      ctResultFuture.setException(throwable.orElseGet(() -> new IllegalStateException("Control tree aborted: " + abortCause)));
    }

    @Override
    public void controlTreeAbnormalException(Throwable t) {
      // An abnormal exception is handed to the waiting caller as the future's exception,
      // unchanged.
      ctResultFuture.setException(t);
    }
  }

}
