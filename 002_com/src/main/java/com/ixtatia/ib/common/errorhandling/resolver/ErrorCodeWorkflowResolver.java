/*
 * Produces an ErrorCodeWorkflow from a business case's workflow element. A new default workflow is
 * returned when there is no business case or no workflow, so callers never get null.
 */
package com.ixtatia.ib.common.errorhandling.resolver;

import com.ixtatia.ib.common.errorhandling.generated.BusinesscaseType;
import com.ixtatia.ib.common.errorhandling.generated.ReactionType;
import com.ixtatia.ib.common.errorhandling.generated.WorkflowType;
import com.ixtatia.ib.common.errorhandling.model.ApplicationRetryDefinition;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeWorkflow;

/**
 * Maps {@link BusinesscaseType}'s {@link WorkflowType} to {@link ErrorCodeWorkflow}
 */
class ErrorCodeWorkflowResolver {

  private final BusinesscaseType businesscase;

  ErrorCodeWorkflowResolver(final BusinesscaseType pBusinesscase) {
    businesscase = pBusinesscase;
  }

  ErrorCodeWorkflow resolve() {
    ErrorCodeWorkflow workflow = new ErrorCodeWorkflow();
    if (businesscase == null || businesscase.getErrorContent().getWorkflow() == null) {
      return workflow;
    } else {
      WorkflowType workflowType = businesscase.getErrorContent().getWorkflow();
      ReactionType reaction = workflowType.getReaction();
      // The reaction is always mapped once a workflow exists, even though retry settings are
      // optional.
      workflow.setReaction(ReactionTypeMapper.getReactionTypeFor(reaction));
      // Without a retry element no ApplicationRetryDefinition is attached, so the workflow keeps
      // its default retry state.
      if (workflowType.isSetRetry()) {
        ApplicationRetryDefinition applRetryDef = new ApplicationRetryDefinition();
        WorkflowType.Retry retry = workflowType.getRetry();
        applRetryDef.setRetryByUser(retry.isByUser());
        // The user flag is always copied, but the process retry count only when set; for example,
        // byUser true with no byProcess gives retry by user and the definition's default count.
        if (retry.isSetByProcess()) {
          applRetryDef.setNumOfRetriesByProcess(retry.getByProcess());
        }
        workflow.setApplicationRetryDefinition(applRetryDef);
      }
    }
    return workflow;
  }
}
