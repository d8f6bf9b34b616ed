/*
 * Runs one main state: CreateSequenceAndRunModule works on a newly built context and returns a
 * CreateSequenceAndRunModuleResult, which CreateSequenceAndRunController maps to the next state.
 * buildContext feeds runModule, and runModule feeds calculateStateResult, as the generic types
 * require.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.main.modules.createsequenceandrun.CreateSequenceAndRunModule;
import com.ixtatia.ib.main.modules.createsequenceandrun.CreateSequenceAndRunModuleContext;
import com.ixtatia.ib.main.modules.createsequenceandrun.CreateSequenceAndRunModuleContextBuilder;
import com.ixtatia.ib.main.modules.createsequenceandrun.CreateSequenceAndRunModuleResult;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.CreateSequenceAndRunController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State60CreateSequenceAndRun extends
		AbstractMainState<CreateSequenceAndRunModuleContext, CreateSequenceAndRunModuleResult> {

	private static final int STATE_ID = 11900;

	public State60CreateSequenceAndRun() {
		super(STATE_ID);
	}

	@Override
	public CreateSequenceAndRunModuleContext buildContext() {
		return new CreateSequenceAndRunModuleContextBuilder().build();
	}

	@Override
	public CreateSequenceAndRunModuleResult runModule(
			CreateSequenceAndRunModuleContext moduleContext)
			throws ControlFlowException, EcuBlServiceException {
		// Nothing is caught here, so any ControlFlowException or EcuBlServiceException thrown by
		// the module reaches the caller.
		CreateSequenceAndRunModule module = new CreateSequenceAndRunModule(moduleContext);
		return module.run();
	}

	@Override
	public StateResult calculateStateResult(CreateSequenceAndRunModuleResult moduleResult) {
		// Passed leads to State70SpecialEcuHandling and MissingActions to
		// State71CompareTargetStateWithCurrentState, while the two error types exit the runner.
		CreateSequenceAndRunController controller = new CreateSequenceAndRunController(
				moduleResult);
		return controller.calculate();
	}

}
