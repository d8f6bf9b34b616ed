/*
 * Maps the outcome of the precondition check module onto the next state machine step. The
 * constructor stores the module result, and calculate reads its controller result once and picks
 * one StateResult per case. PASSED, IGNORE and ABNORMALITY all continue to
 * State45PreScnCodingProcessZKB as PASSED, while FAILED, CANCEL and RETRY end the runner with
 * different result types.
 */
package com.ixtatia.ib.statemachine.scn.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.precondition.module.CheckPreconditionControllerResult;
import com.ixtatia.ib.common.precondition.module.CheckPreconditionModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.State45PreScnCodingProcessZKB;

public class CheckPreconditionPreScnStateController implements IStateController
{
	private static final IBProtocol logger = IBProtocol.getLogger(CheckPreconditionPreScnStateController.class);

	private final CheckPreconditionModuleResult moduleResult;

	public CheckPreconditionPreScnStateController(CheckPreconditionModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate()
	{
		// Read once, so the switch and the default-case message use the same value; a null here
		// would throw NullPointerException at the switch.
		final CheckPreconditionControllerResult modulControllerResult = moduleResult.getModulControllerResult();
		final StateResult stateResult;
		switch( modulControllerResult )
		{
		case PASSED:
			stateResult = new StateResult( RunnerState.CONTINUE_NEXTSTATE, State45PreScnCodingProcessZKB.class, ModuleResultType.PASSED );
			break;

		case FAILED:
			//unexpected!
			logger.error( "Failed to execute precondition checks" );
			// Only this branch logs and attaches an IbError, here INTERNAL_ERROR, whereas RETRY
			// exits with a plain FAILED and no error object.
			final IbError ibError = IbErrorBuilder.withDefinition( IbErrorCodesCentral.INTERNAL_ERROR ).build();
			final ModuleResult stateModulResult = new ModuleResult( ModuleResultType.FAILED, ibError );
			stateResult = new StateResult( RunnerState.EXIT_RUNNER, stateModulResult );
			break;

		case CANCEL:
			// A cancel exits with FAILED_USER_ABORT, which keeps it apart from FAILED.
			stateResult = new StateResult( RunnerState.EXIT_RUNNER, new ModuleResult( ModuleResultType.FAILED_USER_ABORT ) );
			break;

		case IGNORE:
			// IGNORE yields exactly the same result as PASSED.
			stateResult = new StateResult( RunnerState.CONTINUE_NEXTSTATE, State45PreScnCodingProcessZKB.class, ModuleResultType.PASSED );
			break;

		case RETRY:
			stateResult = new StateResult( RunnerState.EXIT_RUNNER, new ModuleResult( ModuleResultType.FAILED ) );
			break;

		case ABNORMALITY:
			stateResult = new StateResult( RunnerState.CONTINUE_NEXTSTATE, State45PreScnCodingProcessZKB.class, ModuleResultType.PASSED );
			break;

		default:
			// Reached by any enum constant not named above; the exception is wrapped in a
			// FAILED_FATAL result rather than thrown, so the runner still exits through a normal
			// StateResult.
			final IllegalStateException e = new IllegalStateException( "System Error - cannot handle check PreconditionPreScn controller result=" + modulControllerResult );
			stateResult = new StateResult( RunnerState.EXIT_RUNNER, new ModuleResult( ModuleResultType.FAILED_FATAL, e ) );
		}

		return stateResult;
	}

}
