/*
 * Turns the outcome of the precondition checks into the next step of the state machine. It
 * switches on the controller result held in the precondition module result, not on a module result
 * type. Three outcomes continue to State45PreScnCodingProcessZKB as PASSED. The other outcomes
 * exit the runner, each with its own failure type. Unlisted values are not thrown; they are
 * wrapped in a fatal result.
 */
package com.ixtatia.ib.statemachine.scn.legacy.controller;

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
import com.ixtatia.ib.statemachine.scn.legacy.State45PreScnCodingProcessZKB;

public class CheckPreconditionPreScnStateController implements IStateController {
	private static final IBProtocol logger = IBProtocol.getLogger(CheckPreconditionPreScnStateController.class);

	private final CheckPreconditionModuleResult moduleResult;

	public CheckPreconditionPreScnStateController(CheckPreconditionModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}


	@Override
	public StateResult calculate() {

		// The switch works on this controller result only. Whatever else the precondition module
		// result holds is not read here.
		CheckPreconditionControllerResult modulControllerResult = moduleResult.getModulControllerResult();
		StateResult stateResult;
		switch (modulControllerResult) {
			// PASSED, IGNORE and ABNORMALITY all give the same StateResult with type PASSED, so
			// the next state cannot tell them apart from this result.
			case PASSED:
				stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State45PreScnCodingProcessZKB.class,
					ModuleResultType.PASSED);
				break;
			case FAILED:

				logger.error("Failed to execute precondition checks");
				// No detail from the precondition result is carried over. A FAILED outcome always
				// exits with a fresh INTERNAL_ERROR.
				IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesCentral.INTERNAL_ERROR).build();
				ModuleResult stateModuleResult = new ModuleResult(ModuleResultType.FAILED, ibError);
				stateResult = new StateResult(RunnerState.EXIT_RUNNER, stateModuleResult);
				break;
			case CANCEL:
				// A CANCEL from the checks is reported as a user abort, which is different from a
				// plain failure.
				stateResult = new StateResult(RunnerState.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED_USER_ABORT));
				break;
			case IGNORE:
				stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State45PreScnCodingProcessZKB.class,
					ModuleResultType.PASSED);
				break;
			// RETRY does not repeat the checks here. It exits the runner with a FAILED result
			// built from the type alone.
			case RETRY:
				stateResult = new StateResult(RunnerState.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED));
				break;
			case ABNORMALITY:
				stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State45PreScnCodingProcessZKB.class,
					ModuleResultType.PASSED);
				break;
			// Any value not listed above is caught here instead of being thrown. The
			// IllegalStateException is wrapped in a FAILED_FATAL result and the runner exits, so
			// calculate always returns a StateResult.
			default:
				IllegalStateException e = new IllegalStateException(
					"System Error - cannot handle check PreconditionPreScn controller result=" + modulControllerResult);
				stateResult = new StateResult(RunnerState.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED_FATAL, e));
				break;
		}
		return stateResult;

	}

}
