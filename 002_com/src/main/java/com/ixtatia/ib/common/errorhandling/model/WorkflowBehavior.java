/*
 * Nine named outcomes for error workflow handling, from OK to UNKNOWN_ERROR.
 */
package com.ixtatia.ib.common.errorhandling.model;

public enum WorkflowBehavior {
    CHECK_INPUT,
    CONTINUE_DESPITE_ERROR,
    INTERNAL_ERROR,
    NOT_HANDLED,
    OK,
    RETRY,
    STOP_PROCESS,
    USER_ABORT,
    UNKNOWN_ERROR;
}
