package com.ixtatia.ib.common.errorhandling.resolver;

import com.ixtatia.ib.common.errorhandling.model.ApplicationReactionType;
import com.ixtatia.ib.common.errorhandling.model.ErrorWorkflowDefinition;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;

public class WorkflowBehaviorResolver {

  private static final int REACTION_USER_ABORT = -100;
  private static final int REACTION_RETRY = 5;
  private static final int REACTION_CHECK_INPUT = 3;
  private static final int REACTION_UNKNOWN_ERROR = 4;

  /**
   * Get the behavior of the workflow by the reaction in the given definition. The {@link WorkflowBehavior} describes, what
   * to do next in the workflow.
   * @param errorWorkflowDefinition Definition of the ErrorDefinition.
   * @return the behavior {@link WorkflowBehavior}.
   */
  public WorkflowBehavior getBehavior(final ErrorWorkflowDefinition errorWorkflowDefinition) {
    // A null reaction throws NullPointerException from the switch below. Every value other than
    // CANCEL and CONTINUE gives NOT_HANDLED.
    final ApplicationReactionType reaction = errorWorkflowDefinition.getXmlWorkflowDefinition().getReaction();

    switch (reaction) {
      case CANCEL:
        return WorkflowBehavior.STOP_PROCESS;
      case CONTINUE:
        return WorkflowBehavior.OK;
      default:
        return WorkflowBehavior.NOT_HANDLED;
    }
  }

  /**
   * Integer reaction codes are mapped here. Zero and any code not listed give NOT_HANDLED.
   */
  WorkflowBehavior getTacticBehavior(final int reactionDefinition) {
    switch (reactionDefinition) {
      case REACTION_USER_ABORT: return WorkflowBehavior.USER_ABORT;
      case -1: return WorkflowBehavior.STOP_PROCESS;
      case 1: return WorkflowBehavior.OK;
      case 2: return WorkflowBehavior.CONTINUE_DESPITE_ERROR;
      case REACTION_CHECK_INPUT: return WorkflowBehavior.CHECK_INPUT;
      case REACTION_UNKNOWN_ERROR: return WorkflowBehavior.UNKNOWN_ERROR;
      case REACTION_RETRY: return WorkflowBehavior.RETRY;
      default:
        return WorkflowBehavior.NOT_HANDLED;
    }
  }
}
