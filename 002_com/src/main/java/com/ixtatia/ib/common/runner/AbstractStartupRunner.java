/*
 * Implements the runner side of the startup flow: the constructor obtains the states registry and
 * status from the context and records the runner in the log book, runProcess resolves the start
 * state and loops state by state, and shutDownRunner logs and runs the context's shutdown hooks.
 * Before each state runs it gets a log book entry, a started session and a stack entry, and the
 * context then picks the next state from its result. Two flags gather failures across the loop and
 * decide the final result type. States must be registered before runProcess, since the start state
 * is read from the registry.
 */
package com.ixtatia.ib.common.runner;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.CurrentSessionSupporter;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.abortutil.IIbAbortCause;
import com.ixtatia.ib.common.abortutil.IbAbortCauseAbort;
import com.ixtatia.ib.common.abortutil.IbAbortException;
import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.logbook.extensions.StatusEnum;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.RollingLogfileEntryCache;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.common.time.SystemTime;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.StateStatus;
import com.ixtatia.ib.statemachine.StatesRegistry;
import com.google.common.base.Strings;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * Drives a state machine from the default start state until the controller reports EXIT_RUNNER.
 * Any error shows an error view and then continues at the default final state; an error of the
 * final state itself ends the run.
 */
public abstract class AbstractStartupRunner implements IAbstractStartupRunner {

    private static final IBProtocol logger = IBProtocol.getLogger(AbstractStartupRunner.class);
    private final StateStatus runnerStatus;
    /**
     * Set whenever an error view is shown; gives FAILED unless a fatal failure was also recorded.
     */
    private boolean runnerFailedByShowingError;
    /**
     * Set when a state throws an exception that is not turned into a control-flow abort; gives
     * FAILED_FATAL, which outranks every other outcome.
     */
    private boolean runnerFailedFatal;
    protected final AbstractStartupRunnerContext context;
    private final StatesRegistry statesRegistry;

    @Override
    public abstract boolean initRunner();

    protected abstract void saveRunnerSpecificErrorResult();

    public AbstractStartupRunner(final AbstractStartupRunnerContext context) {
        // The context is assigned first because the registry, the status and getName, used below,
        // all read it.
        this.context = context;
        this.statesRegistry = context.createStatesRegistry();
        this.runnerStatus = context.createRunnerStatus();

        initLogBookRunner(context.getName());
        logger.debug("add runner name= " + getName() + " to AbortService");
    }

    @Override
    public ModuleResult runProcess() throws ControlFlowException {
        IState startState = getStartState();
        // Without a start state nothing can run, so this fails before the runner name is set or
        // the start time is taken.
        if (startState == null) {
            String errorMessage = "'FirstState' is null, aborting process.";
            context.logStateErrorMessage(errorMessage);
            throw new IllegalStateException(errorMessage);
        }
        context.setCurrentRunnerName();
        prepareStartStateForRunner();
        ModuleResult runController = runController(startState);
        // The runner name is removed only when runController returns; an exception thrown from the
        // loop leaves it set.
        context.removeCurrentRunnerName();
        return runController;
    }

    private void prepareStartStateForRunner() {
        logger.info(context.getTitle(), "Start process runner name= " + getName(), 0);
        logger.logSeparationLong();
        runnerStatus.setStartTimeAsMillis(SystemTime.millisForTimeCalculations());
    }

    private ModuleResult runController(IState startStateToRun) throws ControlFlowException {
        // The loop starts with no last executed state and repeats until a step yields EXIT_RUNNER;
        // each pass first checks the session id.
        ControllerInfo controllerInfo = new ControllerInfo(null, RunnerState.CONTINUE_NEXTSTATE, startStateToRun);
        while (RunnerState.EXIT_RUNNER != controllerInfo.getRunnerState()) {
            context.throwIllegalStateExceptionIfIbSessionIdMismatch();
            IState stateToExecute = controllerInfo.getStateToRun();
            // A null next state is reported as STATEMACHINE_NO_NEXT_STATE; because the last
            // executed state is passed on, a missing successor after the final state ends the
            // loop.
            if (stateToExecute == null) {
                logger.error("CENTRAL STATEMACHINE NO NEXT STATE: " + this.getName());
                IbError ibError = context.buildErrror(IbErrorCodesCentral.STATEMACHINE_NO_NEXT_STATE);
                context.finalizeRootEntryAbnormalException(new IllegalStateException("STATEMACHINE_NO_NEXT_STATE"));
                controllerInfo = showErrorPresenterAndWait(controllerInfo.getLastExecutedState(), Optional.ofNullable(ibError));
            } else {
                controllerInfo = handleNextState(stateToExecute);
            }
        }
        // Reached only when a step yields EXIT_RUNNER; an exception leaving the loop skips the
        // result, the final log book status and the stop time.
        ModuleResult runnerModuleResult = new ModuleResult(getRunnerResult());
        finishRunnerPassed(runnerModuleResult.getType());
        return runnerModuleResult;
    }

    private ControllerInfo handleNextState(final IState stateToExecute) throws ControlFlowException {
        ControllerInfo controllerInfo;
        try {
            // Log book entry, session start and stack entry come before the state runs; the
            // session is ended only on the path without an exception.
            createAndInitStateLogBookEntry(stateToExecute);
            CurrentSessionSupporter currentSessionProvider = context.createCurrentSessionSupporter(stateToExecute);
            currentSessionProvider.start();

            addStateToStackByName(stateToExecute);

            StateResult runStateResult = runStateAndHandleIbInterruption(stateToExecute);

            // The abort check comes after the state ran but before its result is finalized or used
            // to choose the next state.
            context.throwAbortExceptionIfNecessary(this, stateToExecute);
            final ModuleResult stateModuleResult = runStateResult.getModuleResult();
            context.finalizeRootEntry(stateModuleResult.getType());

            controllerInfo = context.handleStateResult(stateToExecute, runStateResult);
            currentSessionProvider.end();

            // The context's result may ask for the error view, which replaces its controller info
            // with a jump to the final state.
            if (controllerInfo.isShowErrorView()) {
                controllerInfo = showErrorPresenterAndWait(stateToExecute, controllerInfo.getOptionalError());
            }
        } catch (AsamAccessException | RuntimeException e) {
            handleExceptionAndCloseLogBook(e, stateToExecute);
            logger.error(context.getTitle(), e.getMessage(), e);
            Optional<IbError> optIbError = getOptIbError(e);
            controllerInfo = showErrorPresenterAndWait(stateToExecute, optIbError);
        }
        return controllerInfo;
    }

    private ControllerInfo showErrorPresenterAndWait(IState executedState, Optional<IbError> optionalIbError) throws ControlFlowException {
        // Set first, so any run that shows an error view ends with at least FAILED.
        runnerFailedByShowingError = true;

        saveRunnerSpecificErrorResult();
        context.throwIllegalStateExceptionIfIbSessionIdMismatch();
        context.showErrorPresenterAndWait(optionalIbError);

        // After an error the run moves to the default final state, with the failed state
        // recorded as the last executed one. An error of the final state itself ends the run.
        IState finalState = context.getNextState(context.getDefaultFinalStateName());
        // Example: state A fails, the final state F is run next with A as the last executed state;
        // if F fails too, executedState is F and the loop exits. The test is reference equality,
        // so it holds only when the context returns the same instance for the final state.
        RunnerState runnerState = executedState == finalState ? RunnerState.EXIT_RUNNER : RunnerState.CONTINUE_NEXTSTATE;
        ControllerInfo ctInfo = new ControllerInfo(executedState, runnerState, finalState);
        return ctInfo;
    }

    private StateResult runStateAndHandleIbInterruption(final IState stateToExecute) throws ControlFlowException {
        // The interruption check runs before logging; on a user interruption the state is not run
        // and an EXIT_RUNNER result with INTERRUPTED_BY_USER is returned instead.
        boolean isIbInterruptedByUser = context.processIbInterruption();
        String stateShortDescription = stateToExecute.getShortDescription();
        logger.info(context.getStateTitleText(), stateToExecute.getSimpleName(), 0);
        if (!Strings.isNullOrEmpty(stateShortDescription)) {
            logger.info("ShortStateDescription=" + stateShortDescription);
        }
        if (isIbInterruptedByUser) {
            logger.warn(context.getStateTitleText(), "IB was interrupted by User => we exit the Runner now id=" + getRunnerId());
            return new StateResult(RunnerState.EXIT_RUNNER, new ModuleResult(ModuleResultType.INTERRUPTED_BY_USER));
        } else {
            return context.runState(stateToExecute);
        }
    }

    private void addStateToStackByName(IState nextStateToExecute) {
        // The stack is keyed by the fully qualified class name, so two states of one class share a
        // key.
        statesRegistry.addStateToStackByKey(nextStateToExecute.getClass().getName());
    }

    private void handleExceptionAndCloseLogBook(final Exception exception, IState executedState) throws ControlFlowException {
        logger.logSeparationLong();
        try {
            context.propagateIfControlFlowException(exception);
            // Reached only when the propagate call above raised no ControlFlowException; the run
            // is then marked fatal.
            runnerFailedFatal = true;
            logStateErrorMessage("RUNTIME EXCEPTION FROM STATE=", executedState, exception);
            context.finalizeRootEntryAbnormalException(exception);
        } catch (final ControlFlowException ctE) {
            logStateErrorMessage("ABORT EXCEPTION FROM STATE=", executedState, ctE);
            IIbAbortCause abortCause = calculateAbortCause(ctE);
            context.finalizeRootEntryAborted(abortCause);

            logAborted(abortCause);
            throw ctE;
        }
    }

    private void logStateErrorMessage(final String headerMessage, final IState stateToRun, final Exception e) {

        if (stateToRun != null) {
            final String errorMessage = headerMessage + stateToRun.getClass().getName() + "[RUNNER=" + this.getClass().getName() + "]";
            logStateException(e, errorMessage + stateToRun.getClass().getName());
        } else {
            final String errorMessage = headerMessage + "/ RUNNER= " + this.getClass().getName();
            logStateException(e, errorMessage);
        }
    }

    private IIbAbortCause calculateAbortCause(final ControlFlowException e) {
        IIbAbortCause abortCause;
        // An IbAbortException carries its own cause; any other control-flow exception is wrapped
        // as a plain abort cause.
        if (e instanceof IbAbortException) {
            abortCause = ((IbAbortException) e).getAbortCause();
        } else {
            abortCause = new IbAbortCauseAbort(e);
        }
        return abortCause;
    }

    private void finishRunnerPassed(final ModuleResultType runnerResultType) {
        final String finalRunnerMessage = "runner finished  with result " + runnerResultType.getId();
        logger.info(context.getTitle(), finalRunnerMessage);
        context.finalizeRootEntry(runnerResultType);

        exitRunnerFinishedNormally();
    }

    private ModuleResultType getRunnerResult() {
        ModuleResultType moduleResultType;
        // FAILED_FATAL takes precedence; otherwise a shown error view or a failure reported by the
        // context gives FAILED, and PASSED remains only when neither happened.
        if (runnerFailedFatal) {
            moduleResultType = ModuleResultType.FAILED_FATAL;
        } else {
            moduleResultType = runnerFailedByShowingError || context.hasIbFailed() ? ModuleResultType.FAILED : ModuleResultType.PASSED;
        }
        return moduleResultType;
    }

    private Optional<IbError> getOptIbError(Exception e) {
        Optional<IbError> optIbError;
        // Only IbCoreException carries an IbError; other exceptions open the error view without
        // one.
        if (e instanceof IbCoreException) {
            IbCoreException coreEx = (IbCoreException) e;
            optIbError = coreEx.getError();
        } else {
            optIbError = Optional.empty();
        }
        return optIbError;
    }

    private void logStateException(final Exception e, final String errorMessage) {
        logger.error(context.getTitle(), errorMessage, e);
        logger.logSeparationLong();
        logger.info(context.getTitle(), StringUtils.exceptionInfoAsString(e));
    }

    private void initLogBookRunner(String runnerName) {
        final String runnerId = getRunnerId();
        context.addRunnerEntry2LogBook(runnerId, runnerName);
    }

    private String getRunnerId() {
        // The canonical class name identifies the runner in the log book and in the interruption
        // warning.
        return this.getClass().getCanonicalName();
    }

    private void exitRunnerFinishedNormally() {
        // Stop time and the rolling log module pop happen only on normal completion through
        // finishRunnerPassed.
        runnerStatus.setStopTimeAsMillis(SystemTime.millisForTimeCalculations());
        logger.info(context.getTitle(), "Finished process runner name= " + getName(), 0);
        logger.logSeparationLong();
        RollingLogfileEntryCache.popModule();
    }

    @Override
    public void shutDownRunner() throws ControlFlowException {
        // Logging runs before the context's shutdown hooks, and a ControlFlowException from a hook
        // reaches the caller.
        onExitRunner();
        executeShutdownHooks();
    }

    private void logAborted(IIbAbortCause abortCause) {
        Throwable throwable = abortCause.getThrowable().get();
        logger.warn(throwable.getMessage(), throwable);
        logger.warn(context.getTitle(), StringUtils.concat("Aborting process ", getName(), " due to: ", abortCause.toString()));
    }

    private void executeShutdownHooks() throws ControlFlowException {
        logger.info(context.getTitle(), "executeShutdownHooks");
        logger.logSeparationLong();
        context.getShutdownHookManager().executeShutdownHooks();
    }

    private void onExitRunner() {
        logExitRunnerMessage();
        logger.debug(context.getTitle(), "delete runner [name=" + getName() + "] from observation of AbortService");
    }

    private void logExitRunnerMessage() {
        final String exitRunnerMessage = "Finishing process and exit runner=" + getName();
        logger.info(context.getTitle(), exitRunnerMessage);
    }

    private void createAndInitStateLogBookEntry(IState state) {
        // The canonical name serves as the entry id and the simple name as its display name; the
        // root entry is then marked STARTED.
        String stateId = state.getClass().getCanonicalName();
        String stateName = state.getClass().getSimpleName();
        context.addStateEntry2LogBook(stateId, stateName);
        context.addStatus2RootEntry(StatusEnum.STARTED);
    }

    @Override
    public String getName() {
        return context.getName();
    }

    /**
     * Creates the state with its no-argument constructor and registers it under its binary class
     * name; if instantiation fails the error is only logged and the state stays unregistered.
     */
    protected final void registerStateClass(Class<? extends IState> stateClass) {
        try {
            registerStateClass(stateClass.getName(), stateClass.newInstance());
        } catch (InstantiationException | IllegalAccessException e) {
            logger.error(e.getMessage(), e);
        }
    }

    public final void registerStateClass(String stateClassName, IState state) {
        statesRegistry.addStateClass(stateClassName, state);
    }

    private IState getStartState() {
        // Looked up by the context's default start state name in the registry obtained in the
        // constructor.
        return statesRegistry.getState(context.getDefaultStartStateName());
    }
}
