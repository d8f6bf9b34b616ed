package com.ixtatia.ib.common.runner;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.statemachine.IState;

import java.util.Optional;

/**
 * The instance of this class contains:
 * <ul>
 * <li>RunnerState to handle the next steps for the runner</li>
 * <li>The last executed state</li>
 * <li>If given, the next state to run</li>
 * <li>An optional IbError and whether the error view should be shown</li>
 * </ul>
 */
class ControllerInfo {

    private final RunnerState runnerState;

    private final IState nextState;
    private final IState executedState;
    private IbError ibError;
    private boolean showError;

    /**
     * Leaves nextState null, so getStateToRun returns null for this instance.
     */
    ControllerInfo(IState executedState, RunnerState runnerState) {
        this(executedState, runnerState, null);
    }

    ControllerInfo(IState executedState, RunnerState runnerState, IState nextState) {
        this.executedState = executedState;
        this.runnerState = runnerState;
        this.nextState = nextState;
    }

    public RunnerState getRunnerState() {
        return runnerState;
    }

    public IState getStateToRun() {
        return nextState;
    }

    public IState getLastExecutedState() {
        return executedState;
    }

    /**
     * Only stores the error. The view flag stays unchanged unless setShowErrorAndOptionalIbError
     * or setShowErrorView is called.
     */
    public void setIbError(IbError ibError) {
        this.ibError = ibError;
    }

    /**
     * A present error is not necessary.
     */
    public Optional<IbError> getOptionalError() {
        return Optional.ofNullable(ibError);
    }

    /**
     * Set the ibError and the flag so that the view is shown.
     */
    public void setShowErrorAndOptionalIbError(IbError ibError) {
        showError = true;
        setIbError(ibError);
    }

    /**
     * Set showError to true.
     */
    void setShowErrorView() {
        showError = true;
    }

    /**
     * @return true if the error view should be shown.
     */
    public boolean isShowErrorView() {
        return showError;
    }
}
