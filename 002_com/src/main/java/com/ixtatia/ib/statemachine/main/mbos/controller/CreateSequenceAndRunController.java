/*
 * Maps a CreateSequenceAndRunModuleResult to the next step of the state machine by its result
 * type, forwarding the wrapped ModuleResult in every branch.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.main.modules.createsequenceandrun.CreateSequenceAndRunModuleResult;
import com.ixtatia.ib.main.modules.createsequenceandrun.CreateSequenceAndRunModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State70SpecialEcuHandling;
import com.ixtatia.ib.statemachine.main.mbos.State71CompareTargetStateWithCurrentState;

public class CreateSequenceAndRunController implements IStateController {

	private final CreateSequenceAndRunModuleResult sequenceAndRunModuleResult;

	public CreateSequenceAndRunController(
			CreateSequenceAndRunModuleResult sequenceAndRunModuleResult) {
		this.sequenceAndRunModuleResult = sequenceAndRunModuleResult;
	}

	@Override
	public StateResult calculate() {
		StateResult stateResult;
		ModuleResult moduleResult = sequenceAndRunModuleResult.getModuleResult();
		CreateSequenceAndRunModuleResultType resultType = sequenceAndRunModuleResult.getResult();
		// A null result type makes this switch throw NullPointerException before any branch runs.
		switch (resultType) {
		case Passed:
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE,
					State70SpecialEcuHandling.class, moduleResult);
			break;
		// MissingActions still continues, but to State71CompareTargetStateWithCurrentState instead
		// of State70SpecialEcuHandling.
		case MissingActions:
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE,
					State71CompareTargetStateWithCurrentState.class, moduleResult);
			break;
		// FatalRunnerError and IbActionStepsCreatorError both stop the runner and carry the
		// module's result out.
		case FatalRunnerError:
			stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
			break;
		case IbActionStepsCreatorError:
			stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
			break;
		// Reached only by a result type not listed above, and the exception carries no message.
		default: throw new IllegalStateException();
		}

		return stateResult;
	}

}
