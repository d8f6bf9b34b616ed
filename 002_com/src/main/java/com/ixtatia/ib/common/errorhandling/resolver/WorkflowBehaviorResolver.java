package com.ixtatia.ib.common.errorhandling.resolver;

import com.ixtatia.ib.common.errorhandling.model.ApplicationReactionType;
import com.ixtatia.ib.common.errorhandling.model.ErrorWorkflowDefinition;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;

public class WorkflowBehaviorResolver {

  private static final int _MINUS_100 = -100;
  private static final int _5 = 5;
  private static final int _3 = 3;
  private static final int _4 = 4;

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
      case _MINUS_100: return WorkflowBehavior.USER_ABORT;
      case -1: return WorkflowBehavior.STOP_PROCESS;
      case 1: return WorkflowBehavior.OK;
      case 2: return WorkflowBehavior.CONTINUE_DESPITE_ERROR;
      case _3: return WorkflowBehavior.CHECK_INPUT;
      case _4: return WorkflowBehavior.UNKNOWN_ERROR;
      case _5: return WorkflowBehavior.RETRY;
      default:
        return WorkflowBehavior.NOT_HANDLED;
    }
  }
}
