/*
 * Connects the Executor to the SessionInitContext. It forwards error display and error-result
 * collection, supplies the depth limit for walking exception cause chains, decides from an error's
 * workflow definition whether a user retry is allowed, and builds the default error used for
 * failures that are not InitExceptions.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentralInit;
import com.ixtatia.ib.common.errorhandling.model.ApplicationRetryDefinition;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.util.init.InitResultType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

class ExecutorContext {

  /**
   * Limits the cause-chain loop in Executor.checkWasAlreadyPresented. Indexes 0 through 49 pass
   * the check, so at most 50 causes below the first exception are inspected.
   */
  private static final int maxIndex = 50;

  private final SessionInitContext sessionInitContext;

  ExecutorContext(SessionInitContext sessionInitContext) {
    this.sessionInitContext = sessionInitContext;
  }

  /**
   * Records the failure as an Error result under the task's description.
   */
  void collectException(String description, Exception e) {
    sessionInitContext.addInitResult(description, InitResultType.Error, e);
  }

  WorkflowBehavior showErrorAndWait(IbError ibError, boolean supportsRetry) throws ControlFlowException {
    return sessionInitContext.showErrorAndWait(ibError, supportsRetry);
  }

  public int getMaxIndex() {
    return maxIndex;
  }

  /**
   * Retry is offered only when the workflow definition has an application retry definition whose
   * retryByUser is true. An absent definition yields false.
   */
  boolean supportsRetryFor(IbError ibError) {
    Optional<ApplicationRetryDefinition> retryDefinition = getApplicationRetryDefinition(ibError);
    return isUserRetryable(retryDefinition);
  }

  private Optional<ApplicationRetryDefinition> getApplicationRetryDefinition(IbError ibError) {
    return ibError
            .getErrorWorkflowDefinition()
            .getXmlWorkflowDefinition()
            .getApplicationRetryDefinition();
  }

  private boolean isUserRetryable(Optional<ApplicationRetryDefinition> retryDefinition) {
    boolean retry = false;
    if (retryDefinition.isPresent()) {
      retry = retryDefinition.get().isRetryByUser();
    }
    return retry;
  }

  /**
   * Tagged with process name "Init". The Executor shows this error with retry turned off.
   */
  public IbError buildDefaultIbError() {
    IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesCentralInit.DEFAULT_ERROR)
            .withProcessName("Init")
            .build();
    return ibError;
  }

}
