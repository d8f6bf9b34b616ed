/*
 * Runs ECU communication directly, with no PubCommErrorCheck tree, and ignores every mode
 * argument. The retriable-task variant calls the task exactly once and maps its outcome to
 * listener callbacks, with no retry. The tactic variant delegates to the sub tactic executor, and
 * the async-function variant hands the listener straight to the callable. The diag-primitive
 * variant does nothing, so its listener is never called back.
 */
package com.ixtatia.ib.asam.pubcommerrorcheck;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.RetriableAsamTask;
import com.ixtatia.ib.common.abortutil.IbAbortCauseAbort;
import com.ixtatia.ib.common.abortutil.IbAbortCauseRuntime;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.AsyncFunctionExecutable;
import com.ixtatia.ib.common.util.ExecutionListener;
import com.ixtatia.ib.common.util.FunctionListener;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;
import com.teradyne.ds.gradex.tactic.Executable;
import com.teradyne.ds.gradex.tactic.TacticListener;

public class DummyPubCommErrorCheckExecutor implements IPubCommErrorCheckExecutor {

    private static final IBProtocol logger = IBProtocol
            .getLogger(DummyPubCommErrorCheckExecutor.class);
    private final ISubTacticExecutor subTacticExecutor;

    public DummyPubCommErrorCheckExecutor(ISubTacticExecutor subTacticExecutor) {
        this.subTacticExecutor = subTacticExecutor;
    }

    @Override
    public <ResultType> void executeAsync(PubCommErrorCheckMode ignore,
            RetriableAsamTask<ResultType> callable,
            FunctionListener<ResultType, AsamAccessException> listener) {
        // The task always runs inside the ThreadUtil.ensureOnWorkerThread callback, matching the
        // thread the tree-based run uses.
        ThreadUtil.ensureOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                executeOnWorkQueue(callable, listener);
            }
        });
    }

    /**
     * Every outcome of the single call is reported through exactly one listener branch, and no
     * exception is passed on to the caller.
     */
    private <ResultType> void executeOnWorkQueue(RetriableAsamTask<ResultType> callable,
            FunctionListener<ResultType, AsamAccessException> listener) {
        try {
            logger.info(
                    "No PubCommErrorCheck DiagTree was available - executing RetriableEcuCommTask directly.");

            // An AsamAccessException is reported as an error, a ControlFlowException and a
            // RuntimeException as an abort.
            ResultType result = callable.call();
            listener.functionSuccessful(result);
        } catch (AsamAccessException e) {
            listener.functionError(e);
        } catch (ControlFlowException e) {
            listener.functionAborted(new IbAbortCauseAbort(e));
        } catch (RuntimeException e) {
            // The fixed label identifies the task kind in the abort cause, since the task itself
            // carries no name here.
            listener.functionAborted(new IbAbortCauseRuntime("RetriableEcuCommTask", e));
        }
    }

    @Override
    public void executeAsyncTactic(PubCommErrorCheckMode ignore, Executable what,
            TacticListener listener) {
        // Runs the tactic as given, with no surrounding error check.
        subTacticExecutor.executeTactic(what, listener);
    }

    @Override
    public <ResultType> void executeAsync(PubCommErrorCheckMode ignore,
            AsyncFunctionExecutable<ResultType, AsamAccessException> callable,
            FunctionListener<ResultType, AsamAccessException> listener) {
        // The callable gets the caller's listener unchanged and decides on its own thread and on
        // its callbacks.
        callable.execute(listener);
    }

    @Override
    public <MCDResult> void executeAsyncDiagCommPrimitive(PubCommErrorCheckMode ignore,
            ICAsam3dDiagComPrimitive ignore2, ExecutionListener ignore3) {
        // intentionally does nothing
    }
}
