/*
 * Routes the outcome of running the sequence by the execute-sequence result type, while every
 * non-throwing branch forwards the wrapped module result. Passed continues to special ECU
 * handling. MissingActions skips that state and goes straight to setting the cache. The two error
 * types exit the runner, and any other type throws.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.main.modules.sequenceexecution.ExecuteSequenceModuleResult;
import com.ixtatia.ib.main.modules.sequenceexecution.ExecuteSequenceModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.State70SpecialEcuHandling;
import com.ixtatia.ib.statemachine.main.legacy.State73SetCache;

/**
 * State65RunSequenceController
 */
public class State65RunSequenceController implements IStateController {
	
	private final ExecuteSequenceModuleResult sequenceAndRunModuleResult;
	
	public State65RunSequenceController(ExecuteSequenceModuleResult sequenceAndRunModuleResult) {
		this.sequenceAndRunModuleResult = sequenceAndRunModuleResult;
	}

	@Override
	public StateResult calculate() {
		// Both values come from the same wrapper: the type drives the switch, and the module
		// result is passed into whichever state result is built.
		final ModuleResult moduleResult = sequenceAndRunModuleResult.getModuleResult();
		final ExecuteSequenceModuleResultType executeSequenceModuleResultType = sequenceAndRunModuleResult.getResult();
		
		final StateResult stateResult;
		switch (executeSequenceModuleResultType) {
		case Passed:
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State70SpecialEcuHandling.class, moduleResult);
			break;
		// MissingActions is not treated as a failure; the runner keeps going but bypasses state
		// 70.
		case MissingActions:
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State73SetCache.class, moduleResult);
			break;
		// The two error cases fall through to one shared exit branch.
		case FatalRunnerError:
		case IbActionStepsCreatorError:
			stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
			break;

		default:
			// An unlisted type throws an exception without a message.
			throw new IllegalStateException();
		}
		return stateResult;
	}

}
