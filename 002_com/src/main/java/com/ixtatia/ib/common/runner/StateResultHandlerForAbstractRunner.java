/*
 * Turns the result of a finished state into a ControllerInfo that tells the runner which state to
 * run next or whether to exit. handleStateResult picks one of two paths from the shared context.
 * While an IB interruption is being processed, the result may be replaced by a FAILED_IGNORE_ERROR
 * result and steered to the final state. Otherwise the state's own runner state and module result
 * are used as given. Both paths meet in handleRunnerState, which branches on the runner state, and
 * the final state is always looked up through the context's default final state name.
 */
package com.ixtatia.ib.common.runner;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IState;
import com.ixtatia.ib.statemachine.StateResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * Helper class for abstract runner to handle the result of a state
 */
class StateResultHandlerForAbstractRunner {
    private final static IBProtocol logger = IBProtocol.getLogger(StateResultHandlerForAbstractRunner.class);
    /**
     * Shared runner context; it supplies state lookup, the default final state name, the log title
     * and the IB failed flag.
     */
    private final AbstractStartupRunnerContext context;

    StateResultHandlerForAbstractRunner(AbstractStartupRunnerContext context) {
	this.context = context;
    }

    ControllerInfo handleStateResult(IState executedState, StateResult stateResult) throws ControlFlowException {
	if (context.processIbInterruption()) {
	    return handleIbInterruption(executedState, stateResult);
	} else {
	    return handleStateResultDefault(executedState, stateResult);
	}
    }

    /**
     * The warning is logged and the final state resolved before the switch, so both happen even in
     * branches that fall back to default handling. Only two cases leave default handling: a state
     * that asked to continue is sent to the final state instead, and a user interruption exits the
     * runner with the substituted FAILED_IGNORE_ERROR result.
     */
    private ControllerInfo handleIbInterruption(IState executedState, StateResult originalStateResult) {
	RunnerState originalRunnerState = originalStateResult.getRunnerState();

	ModuleResult orgStateModuleResult = originalStateResult.getModuleResult();

	ModuleResultType modifiedFailedIgnoreError = ModuleResultType.FAILED_IGNORE_ERROR;
	ModuleResult modifiedStateModuleResult = new ModuleResult(modifiedFailedIgnoreError);
	Optional<IbError> optionalError = modifiedStateModuleResult.getOptionalError();

	IState nextStateToRun = this.context.getNextState(this.context.getDefaultFinalStateName());
	String message = String.format("interrupted IB and exit  [%s] -&gt; [%s] with result %s",
		executedState.getSimpleName(), nextStateToRun.getSimpleName(), modifiedFailedIgnoreError);
	logger.warn(message);

	switch (originalRunnerState) {
	case CONTINUE_NEXTSTATE:
	    // execute current final state
	    return handleRunnerState(RunnerState.CONTINUE_FINALSTATE, executedState, originalStateResult,
		    modifiedStateModuleResult, optionalError);
	// A state already heading for the final state keeps its original result.
	case CONTINUE_FINALSTATE:
	    return handleStateResultDefault(executedState, originalStateResult);
	case EXIT_RUNNER:
	    // an interruption by the user exits the runner with an ignored error
	    if (orgStateModuleResult.getType() == ModuleResultType.INTERRUPTED_BY_USER) {
		// Example: an original EXIT_RUNNER with INTERRUPTED_BY_USER is passed on as
		// FAILED_IGNORE_ERROR, so handleRunnerState takes its normal-finish branch and setIbFailed
		// is not called.
		return handleRunnerState(RunnerState.EXIT_RUNNER, executedState, originalStateResult,
			modifiedStateModuleResult, optionalError);
	    } else {
		return handleStateResultDefault(executedState, originalStateResult);
	    }

	// Any other runner state is handled as if no interruption were pending.
	default:
	    return handleStateResultDefault(executedState, originalStateResult);
	}

    }

    /**
     * Uses the state's own runner state, module result and optional error unchanged.
     */
    private ControllerInfo handleStateResultDefault(IState executedState, StateResult stateResult) {
	ModuleResult stateModuleResult = stateResult.getModuleResult();

	Optional<IbError> optionalError = stateModuleResult.getOptionalError();

	RunnerState runnerState = stateResult.getRunnerState();
	return handleRunnerState(runnerState, executedState, stateResult, stateModuleResult, optionalError);
    }

    /**
     * stateModuleResult may differ from stateResult's own result when called from the interruption
     * path, and only the EXIT_RUNNER branch reads it and optionalError.
     */
    private ControllerInfo handleRunnerState(RunnerState runnerState, IState executedState, StateResult stateResult,
	    ModuleResult stateModuleResult, Optional<IbError> optionalError) {

	ControllerInfo ctInfo;
	switch (runnerState) {

	case CONTINUE_NEXTSTATE:
	    ctInfo = handleContinueNextState(executedState, stateResult);
	    break;
	case CONTINUE_FINALSTATE:

	    // The logged result comes from stateResult, not stateModuleResult, so on an interruption
	    // it still shows the state's original result type.
	    ModuleResult executedStateResult = stateResult.getModuleResult();
	    ModuleResultType executedModuleResult = executedStateResult.getType();
	    String executedStateModuleResult = executedModuleResult.getId();

	    String executedStateName = executedState.getSimpleName();
	    IState nextStateToRun = this.context.getNextState(this.context.getDefaultFinalStateName());

	    String message = String.format("continue to final state [%s] -&gt; [%s] with result %s", //
		    executedStateName, nextStateToRun.getSimpleName(), executedStateModuleResult);
	    logger.info(this.context.getTitle(), message);

	    // To the runner, CONTINUE_FINALSTATE becomes CONTINUE_NEXTSTATE with the final state as
	    // the next state.
	    ctInfo = new ControllerInfo(executedState, RunnerState.CONTINUE_NEXTSTATE, nextStateToRun);
	    break;

	case EXIT_RUNNER:

	    // no error or ignored error -> normal finish runner
	    if (stateModuleResult.isSuccess()
		    || stateModuleResult.getType() == ModuleResultType.FAILED_IGNORE_ERROR) {
		ctInfo = new ControllerInfo(executedState, RunnerState.EXIT_RUNNER);
	    } else {
		// with error: copy the error state into controllerInfo and finish runner
		this.context.setIbFailed();
		// The IB is marked failed before the exit info is built, yet handleExitError may still
		// send the runner on to the final state instead of exiting.
		ctInfo = handleExitError(executedState, stateModuleResult, optionalError);
	    }
	    break;

	default:
	    // The unhandled case still ends the runner and requests the error view.
	    String errorMessage = "cannot handle runnerResult=" + this.getClass().getName();
	    this.context.logStateErrorMessage(errorMessage);

	    ctInfo = new ControllerInfo(executedState, RunnerState.EXIT_RUNNER);
	    ctInfo.setShowErrorView();
	    break;
	}

	return ctInfo;
    }

    /**
     * The runner finishes when the executed state is the final state, whatever next state name the
     * result carries; otherwise the result's qualified next state name is resolved through the
     * context.
     */
    private ControllerInfo handleContinueNextState(IState executedState, StateResult res) {

	ModuleResult executedStateResult = res.getModuleResult();
	ModuleResultType executedModuleResult = executedStateResult.getType();
	String executedStateModuleResult = executedModuleResult.getId();

	// final state has no nextState, so runner is finished:
	boolean runnerFinished = isFinalState(executedState);
	if (runnerFinished) {
	    String executedStateName = executedState.getSimpleName();
	    String message = String.format("final State state [%s] with result %s", executedStateName,
		    executedStateModuleResult);
	    logger.info(this.context.getTitle(), message);
	    return new ControllerInfo(executedState, RunnerState.EXIT_RUNNER);
	}

	Optional<String> optNextState = res.getQualifiedNextStateName();
	if (optNextState.isPresent()) {
	    String qualifiedNextStateName = optNextState.get();
	    IState nextStateToRun = this.context.getNextState(qualifiedNextStateName);
	    String nextStateType = getNextStateType(nextStateToRun);

	    String executedStateName = executedState.getSimpleName();
	    // Example: executed state A with non-final next state B logs "runNext state [A] -> next
	    // state B [B] with result ...", because getNextStateType already appends the name.
	    String message = String.format("runNext state [%s] -&gt; %s [%s] with result %s", executedStateName,
		    nextStateType, nextStateToRun.getSimpleName(), executedStateModuleResult);
	    logger.info(this.context.getTitle(), message);

	    return new ControllerInfo(executedState, RunnerState.CONTINUE_NEXTSTATE, nextStateToRun);
	} else {
	    // continue same state
	    return new ControllerInfo(executedState, RunnerState.CONTINUE_NEXTSTATE, null);
	}
    }

    /**
     * Compares by reference with the state the context returns for the default final state name;
     * if that lookup yields null, only a null state counts as final.
     */
    private boolean isFinalState(IState stateToRun) {
	IState defaultFinalState = getStateByName(this.context.getDefaultFinalStateName());
	if (defaultFinalState == stateToRun) {
	    return true;
	} else {
	    return false;
	}
    }

    /**
     * A suppressed error view sends the runner on to the final state without attaching the error.
     * Otherwise the runner exits with the error view and the optional IbError, or null when it is
     * absent. The two exit branches differ only in that one log line also carries the throwable's
     * toString.
     */
    private ControllerInfo handleExitError(IState executedState, ModuleResult stateResult,
	    Optional<IbError> optionalError) {

	String message = "- Error stateResult from STATE=" + executedState.getClass().getName();

	if (stateResult.doSuppressShowErrorView()) {
	    String errorMessage = "suppress showing errorView " + message;
	    this.context.logStateErrorMessage(errorMessage);
	    return new ControllerInfo(executedState, RunnerState.CONTINUE_NEXTSTATE,
		    this.context.getNextState(this.context.getDefaultFinalStateName()));
	}
	if (stateResult.getOptionalThrowable().isPresent()) {
	    ControllerInfo controllerInfo = new ControllerInfo(executedState, RunnerState.EXIT_RUNNER);
	    String errorMessage = "showing errorView " + message + " "
		    + stateResult.getOptionalThrowable().get().toString();
	    this.context.logStateErrorMessage(errorMessage);
	    controllerInfo.setShowErrorAndOptionalIbError(optionalError.orElse(null));
	    return controllerInfo;
	} else {
	    String errorMessage = "showing errorView " + message;
	    this.context.logStateErrorMessage(errorMessage);
	    ControllerInfo controllerInfo = new ControllerInfo(executedState, RunnerState.EXIT_RUNNER);
	    controllerInfo.setShowErrorAndOptionalIbError(optionalError.orElse(null));
	    return controllerInfo;
	}
    }

    /**
     * Returns null, after logging an error, when the context has no runnable state of that name,
     * so callers must accept null.
     */
    private IState getStateByName(String name) {
	IState retState = this.context.getRunnableState(name);
	if (retState == null) {
	    String message = "State name " + name + " is not available";
	    logger.error(this.context.getTitle(), message);
	}
	return retState;
    }

    /**
     * Returns the label plus the simple name, for example "final state X" when X matches the
     * default final state name, else "next state X".
     */
    private String getNextStateType(IState nextStateToRun) {

	String currentFinalState = this.context.getDefaultFinalStateName();
	String runNextMesage;
	if (currentFinalState.equals(nextStateToRun.getSimpleName())) {
	    runNextMesage = "final state";
	} else {
	    runNextMesage = "next state";
	}
	return runNextMesage + " " + nextStateToRun.getSimpleName();

    }

}
