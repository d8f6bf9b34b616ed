/*
 * Template for states that run in three fixed steps: build a context of type C, run a module with
 * it to get M, then map M to a StateResult.
 */
package com.ixtatia.ib.statemachine;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public abstract class AbstractStateNew2<C, M extends ModuleResult> extends AbstractStateNew {

  /**
   * Set once at construction and returned unchanged by getStateId.
   */
  private final int id;

  protected AbstractStateNew2(int id) {
    this.id = id;
  }

  @Override
  public final int getStateId() {
    return id;
  }

  /**
   * BuilderException and EcuBlServiceException from any of the three steps become a logged
   * EXIT_RUNNER result, while ControlFlowException passes through to the caller; being final, only
   * the steps themselves can be overridden.
   */
  @Override
  public final StateResult run() throws ControlFlowException {
    try {
      C context = this.buildContext();
      M moduleResult = this.runModule(context);
      return this.calculateStateResult(moduleResult);

    } catch (BuilderException | EcuBlServiceException e) {
      return this.getDefaultExitRunnerStateResult(e);
    }
  }

  public abstract C buildContext() throws BuilderException, ControlFlowException, EcuBlServiceException;

  public abstract M runModule(C moduleContext) throws ControlFlowException, EcuBlServiceException;

  public abstract StateResult calculateStateResult(M moduleResult) throws ControlFlowException, EcuBlServiceException;

}
