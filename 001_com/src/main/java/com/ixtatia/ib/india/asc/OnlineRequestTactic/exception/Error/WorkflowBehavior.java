package com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.Error;

/***
 * Defines workflow behavior on an error.
 */
public enum WorkflowBehavior {
    /**
     * Inserting a constant here shifts the ordinal of every later one.
     */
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
