package com.ixtatia.ib.common.manager;

public enum IbInterruptUseCase {

    /**
     * INTERRUPTION NOT REQUIRED
     */
    USECASE_00_INTERRUPT_NOT_REQUIRED(false),

    /**
     * INTERRUPTION NOT POSSIBLE due to all ECUs are already modified.
     */

    USECASE_01_INTERRUPT_NOT_POSSIBLE_ALL_ECUS_MODIFIED(false),

    /**
     * INTERRUPTION after COMPLETION of all initiated IB ACTIONSTEPS with NO REMAINING TODOS
     */
    USECASE_02_INTERRUPT_NO_REMAINING_TODOS(true),

    /**
     * INTERRUPTION after COMPLETION of all initiated IB ACTIONSTEPS with REMAINING STEPS to complete
     */
    USECASE_03_INTERRUPT_COMPLETE_REMAINING_STEPS(true),

    /**
     * INTERRUPTION while NO PLANNED STEPS are available
     */
    USECASE_04_INTERRUPT_NO_PLANNED_STEPS_AVAILABLE(false),

    /**
     * INTERRUPTION Due to STEPS PLANNING ERRORS
     */
    USECASE_05_INTERRUPT_STEPS_PLANNING_ERRORS(false);

    /**
     * Only USECASE_02 and USECASE_03 set this to true. Every other use case runs without the
     * ticker.
     */
    private final boolean isTickerRequired;

    IbInterruptUseCase(boolean isTickerRequired) {
        this.isTickerRequired = isTickerRequired;
    }

    boolean isTickerRequired() {
        return isTickerRequired;
    }

}
