package com.ixtatia.ib.common.runner;

/**
 * Carried in ControllerInfo to tell the runner loop how to proceed after a state.
 */
public enum RunnerState {
    /**
     * Continue with the next state.
     */
    CONTINUE_NEXTSTATE,
    /**
     * Continue with the final state.
     */
    CONTINUE_FINALSTATE,
    /**
     * The controller can leave the loop.
     */
    EXIT_RUNNER

}
