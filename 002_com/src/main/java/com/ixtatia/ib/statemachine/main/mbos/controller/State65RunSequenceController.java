/*
 * Turns the result of sequence execution into one of three routes. A passed run continues to
 * State70SpecialEcuHandling, and a run reporting MissingActions skips ahead to
 * State71CompareTargetStateWithCurrentState. The two error outcomes exit the runner. Every route
 * passes on the module result taken from the same ExecuteSequenceModuleResult.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.main.modules.sequenceexecution.ExecuteSequenceModuleResult;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State70SpecialEcuHandling;
import com.ixtatia.ib.statemachine.main.mbos.State71CompareTargetStateWithCurrentState;

public class State65RunSequenceController implements IStateController {

    private final ExecuteSequenceModuleResult sequenceAndRunModuleResult;

    public State65RunSequenceController(ExecuteSequenceModuleResult sequenceAndRunModuleResult) {
        this.sequenceAndRunModuleResult = sequenceAndRunModuleResult;
    }

    @Override
    public StateResult calculate() {

        final ModuleResult moduleResult = sequenceAndRunModuleResult.getModuleResult();

        final StateResult stateResult;

        // A null result throws NullPointerException here. Any enum value not listed below reaches
        // the default and throws IllegalStateException instead of picking a route, so a newly
        // added result value stops the run until it gets its own case.
        switch (sequenceAndRunModuleResult.getResult()) {
            case Passed:
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State70SpecialEcuHandling.class, moduleResult);
                break;

            case MissingActions:
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State71CompareTargetStateWithCurrentState.class, moduleResult);
                break;

            case FatalRunnerError:
            case IbActionStepsCreatorError:
                stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
                break;
            default:
                throw new IllegalStateException();
        }

        return stateResult;
    }
}
