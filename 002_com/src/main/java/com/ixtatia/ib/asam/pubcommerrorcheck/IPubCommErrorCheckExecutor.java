package com.ixtatia.ib.asam.pubcommerrorcheck;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.RetriableAsamTask;
import com.ixtatia.ib.common.util.AsyncFunctionExecutable;
import com.ixtatia.ib.common.util.ExecutionListener;
import com.ixtatia.ib.common.util.FunctionListener;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;
import com.teradyne.ds.gradex.tactic.Executable;
import com.teradyne.ds.gradex.tactic.TacticListener;

/**
 * This interface defines multiple methods, suitable to execute ECUCommunication tasks, each
 * taking a {@link PubCommErrorCheckMode}.
 */
public interface IPubCommErrorCheckExecutor {

    /**
     * Executes the given retriable ECU communication task asynchronously and reports its result
     * to the listener.
     *
     * @param ifElsePubCommErrorCheckMode
     * @param what
     * @param listener
     */
    public abstract <ResultType> void executeAsync(PubCommErrorCheckMode ifElsePubCommErrorCheckMode,
            RetriableAsamTask<ResultType> what,
            FunctionListener<ResultType, AsamAccessException> listener);

    /**
     * Executes a normal Execution ({@link AsyncFunctionExecutable}) and reports its result to the
     * listener.
     */
    public abstract <ResultType> void executeAsync(PubCommErrorCheckMode ifElsePubCommErrorCheckMode,
            AsyncFunctionExecutable<ResultType, AsamAccessException> what,
            FunctionListener<ResultType, AsamAccessException> listener);

    /**
     * Executes a normal INDIA tactic.
     */
    public abstract void executeAsyncTactic(PubCommErrorCheckMode ifElsePubCommErrorCheckMode,
            Executable tacticWithoutProceed, TacticListener tacticListener);

    /**
     * Does an asynchronous MCD-execute of the given command.
     *
     * @param ifElsePubCommErrorCheckMode
     * @param diagComPrimitive
     * @param listener
     */
    public abstract <MCDResult> void executeAsyncDiagCommPrimitive(
            PubCommErrorCheckMode ifElsePubCommErrorCheckMode,
            ICAsam3dDiagComPrimitive diagComPrimitive, ExecutionListener listener);
}
