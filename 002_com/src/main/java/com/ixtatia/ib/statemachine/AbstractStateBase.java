/*
 * Common base for the state classes, giving the class simple name as the default name, an empty
 * description, and a helper that logs a failure and turns it into a result that stops the runner.
 * The class is package-private, so only classes in this package can extend it directly.
 */
package com.ixtatia.ib.statemachine;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;

abstract class AbstractStateBase implements IState {

  private static final IBProtocol logger = IBProtocol.getLogger(AbstractStateBase.class);

  @Override
  public String getSimpleName() {
    return this.getClass().getSimpleName();
  }

  @Override
  public String getShortDescription() {
    return ""; //$NON-NLS-1$
  }

  /**
   * Used on errors a state cannot recover from: the cause is logged first, then wrapped in a
   * FAILED ModuleResult with EXIT_RUNNER, so the runner stops with the cause attached.
   */
  protected final StateResult getDefaultExitRunnerStateResult(Exception cause) {
    logError(cause);
    return new StateResult(RunnerState.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED, cause));
  }

  /**
   * For an IbCoreException whose error is present, that error is appended to the message after a
   * space; in all other cases only the message is logged, and the stack trace is passed to the
   * logger either way.
   */
  private void logError(Exception cause) {
    if (cause instanceof IbCoreException) {
      IbCoreException ibCoreException = (IbCoreException) cause;
      if (ibCoreException.getError().isPresent()) {
        logger.error(cause.getMessage() + " " + ibCoreException.getError().get(), cause); //$NON-NLS-1$
      } else {
        logger.error(cause.getMessage(), cause);
      }
    } else {
      logger.error(cause.getMessage(), cause);
    }
  }

}
