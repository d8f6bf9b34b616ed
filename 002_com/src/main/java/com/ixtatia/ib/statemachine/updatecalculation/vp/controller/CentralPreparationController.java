/*
 * Maps the outcome of the central VP preparation to the next step of the state machine. The result
 * is an enumerated value rather than a ModuleResult, so calculate switches on it directly. PASSED
 * moves on to flashware init validation and invalid vehicle data exits the runner with a
 * VP_VEHICLE_DATA error. A stolen vehicle jumps to the final state as FAILED, an unknown product
 * group throws, and every other value exits with VP_UNKERR.
 */
package com.ixtatia.ib.statemachine.updatecalculation.vp.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.vp.StateVp15FlashwareInitValidation;
import com.ixtatia.ib.updatecalculation.vp.modules.preparation.CentralPreparationModuleResult;

public class CentralPreparationController implements IStateController {

	private static final IBProtocol logger = IBProtocol.getLogger(CentralPreparationController.class);
	/**
	 * Used only to build the exception message in the unknown product group case.
	 */
	private static final VpTask VP_PRE_CENTRAL_PREPARATION = VpTask.VP_PRE_CENTRAL_PREPARATION;

	private final CentralPreparationModuleResult moduleResult;

	public CentralPreparationController(CentralPreparationModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		logger.info("PreVpPreparationModuleResult = " + moduleResult);
		final StateResult stateResult;

		switch (moduleResult) {
		case PASSED:
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, StateVp15FlashwareInitValidation.class,
					ModuleResultType.PASSED);
			break;
		case UNKNOWN_PRODUCT_GROUP:
			// This case yields no StateResult at all; calculate leaves with an unchecked exception
			// whose message ends in ": Task VP_PRE_CENTRAL_PREPARATION - Unknown product group!".
			throw new RuntimeException(
					this.getClass().getName() + ": Task " + VP_PRE_CENTRAL_PREPARATION.name() + " - "
							+ "Unknown product group!");
		case VEHICLE_DATA_INVALID:
			stateResult = new StateResult(RunnerState.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED,
					IbErrorBuilder.withDefinition(IbErrorCodesFlash.VP_VEHICLE_DATA).build()));
			break;
		case VEHICLE_STOLEN:
			// Goes to the final state instead of exiting, with a bare FAILED result that carries
			// no error code, unlike the two EXIT_RUNNER branches.
			final ModuleResult finalState = new ModuleResult(ModuleResultType.FAILED);
			stateResult = new StateResult(RunnerState.CONTINUE_FINALSTATE, finalState);
			break;
		default:
			// Reached by any enum value without its own case here, including values added to the
			// enum later.
			final String errorMsg = "PreVpPreparationModuleResult - System error";
			logger.error(errorMsg);
			stateResult = new StateResult(RunnerState.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED,
					IbErrorBuilder.withDefinition(IbErrorCodesFlash.VP_UNKERR).build()));
			break;
		}

		return stateResult;
	}
}
