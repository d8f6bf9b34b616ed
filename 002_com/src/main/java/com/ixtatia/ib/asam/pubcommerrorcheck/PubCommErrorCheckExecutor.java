/*
 * Chooses the error-check tree for the requested mode and starts a matching run for each kind of
 * work: a retriable task, a generic tactic, an asynchronous function or a diagnostic communication
 * primitive. Each variant builds a new run around the shared sub-tactic executor and ASAM access,
 * starts it and returns. The result comes back only through the given listener. The tree lookup
 * throws before any run is built if the mode has no usable tree.
 */
package com.ixtatia.ib.asam.pubcommerrorcheck;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.RetriableAsamTask;
import com.ixtatia.ib.common.util.AsyncFunctionExecutable;
import com.ixtatia.ib.common.util.ExecutionListener;
import com.ixtatia.ib.common.util.FunctionListener;
import com.ixtatia.ib.india.access.wrapper.TreeAdapter;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;
import com.teradyne.ds.gradex.tactic.Executable;
import com.teradyne.ds.gradex.tactic.TacticListener;

public class PubCommErrorCheckExecutor implements IPubCommErrorCheckExecutor {

  /**
   * Either tree may be null at construction, and a mode whose tree is null is then rejected at
   * lookup.
   */
  private final TreeAdapter pubCommErrorCheckTreeWithMMI;
  private final TreeAdapter pubCommErrorCheckTreeWithoutMMI;
  private final ISubTacticExecutor subTacticExecutor;
  private final IAsamAccess asamAccess;

  public PubCommErrorCheckExecutor(TreeAdapter pubCommErrorCheckTreeWithMMI,
      TreeAdapter pubCommErrorCheckTreeWithoutMMI, ISubTacticExecutor subTacticExecutor, IAsamAccess asamAccess) {
    super();
    this.pubCommErrorCheckTreeWithMMI = pubCommErrorCheckTreeWithMMI;
    this.pubCommErrorCheckTreeWithoutMMI = pubCommErrorCheckTreeWithoutMMI;
    this.subTacticExecutor = subTacticExecutor;
    this.asamAccess = asamAccess;
  }

  /**
   * Maps MMI to the first tree and NO_MMI to the second. Example: if only the MMI tree was given,
   * a NO_MMI request passes the switch but fails the null check below.
   */
  private TreeAdapter getPubCommErrorCheckTree(PubCommErrorCheckMode mode) {

    TreeAdapter result;
    // A null mode throws NullPointerException from the switch itself, before either
    // IllegalArgumentException.
    switch (mode) {
    case MMI:
      result = pubCommErrorCheckTreeWithMMI;
      break;
    case NO_MMI:
      result = pubCommErrorCheckTreeWithoutMMI;
      break;
    default:
      throw new IllegalArgumentException("The given PubCommErrorCheckMode " + mode + " is not supported.");
    }

    // A missing tree is reported to the caller here as an IllegalArgumentException, instead of
    // surfacing later inside the run.
    if (result == null) {
      throw new IllegalArgumentException("The given PubCommErrorCheckMode " + mode + " is not supported here. "
          + "Maybe no such DiagTree was given on construction of " + this.getClass().getSimpleName() + " ?");
    }

    return result;
  }

  @Override
  public <ResultType> void executeAsync(PubCommErrorCheckMode mode, RetriableAsamTask<ResultType> callable,
      FunctionListener<ResultType, AsamAccessException> listener) {
    // The callable is invoked directly by the run's task step, and its outcome goes to the
    // function listener.
    PubCommErrorCheckRun<ResultType> run =
        new PubCommErrorCheckRun<ResultType>(this.getPubCommErrorCheckTree(mode), subTacticExecutor, asamAccess,
            callable, listener);

    run.start();
  }

  @Override
  public void executeAsyncTactic(PubCommErrorCheckMode mode, Executable what, TacticListener listener) {
    // The executable gets the run itself as its tactic listener, and the final outcome goes to the
    // given TacticListener.
    PubCommErrorCheckGenericTacticRun run =
        new PubCommErrorCheckGenericTacticRun(this.getPubCommErrorCheckTree(mode), subTacticExecutor, asamAccess, what,
            listener);

    run.start();
  }

  @Override
  public <ResultType> void executeAsync(PubCommErrorCheckMode mode,
      AsyncFunctionExecutable<ResultType, AsamAccessException> what,
      FunctionListener<ResultType, AsamAccessException> listener) {
    // The function is started with an internal listener, and its outcome is relayed to the given
    // listener.
    PubCommErrorCheckAsyncExecutableRun<ResultType> run =
        new PubCommErrorCheckAsyncExecutableRun<ResultType>(this.getPubCommErrorCheckTree(mode), subTacticExecutor,
            asamAccess, what, listener);

    run.start();
  }

  @Override
  public <MCDResult> void executeAsyncDiagCommPrimitive(PubCommErrorCheckMode mode, ICAsam3dDiagComPrimitive primitive,
      ExecutionListener listener) {
    // MCDResult only types the run object. The primitive and listener are passed on as given.
    AbstractPubCommErrorCheckRun run =
        new PubCommErrorCheckSyncDiagComPrimitiveRun<MCDResult>(this.getPubCommErrorCheckTree(mode), subTacticExecutor,
            asamAccess, primitive, listener);

    run.start();
  }

}
