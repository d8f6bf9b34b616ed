/*
 * Maps the preceding module's result type onto one of three runner moves: continue to
 * StateVp10CenPrep, jump to the final state, or exit. Only PASSED leads on to StateVp10CenPrep. A
 * user abort is not treated as an error outcome, since it proceeds to the final state marked
 * PASSED. A plain FAILED exits with the original result, and every other type exits with a generic
 * FAILED.
 */
package com.ixtatia.ib.statemachine.updatecalculation.vp.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.vp.StateVp10CenPrep;

public class SdflashPathSelectionController implements IStateController {
	// ----------------------------------------
	// Constant declarations
	// ----------------------------------------

	/** Logger instance */
	private static final IBProtocol logger = IBProtocol.getLogger(SdflashPathSelectionController.class);

	// ----------------------------------------
	// Fields
	// ----------------------------------------

	private final ModuleResult moduleResult;

	// ----------------------------------------
	// Constructors
	// ----------------------------------------

	public SdflashPathSelectionController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	// ----------------------------------------
	// Methods from IStateController
	// ----------------------------------------

	@Override
	public StateResult calculate() {

		StateResult stateResult;

		// According to the module result type make decision for the next state
		switch (moduleResult.getType()) {
			case PASSED:
				// Only the bare PASSED type is handed on, not the ModuleResult object, so any
				// detail carried by that result stops here.
				stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, StateVp10CenPrep.class,
						ModuleResultType.PASSED);
			break;
			case FAILED_USER_ABORT:
				logger.error("Module failed with VP_USER_ABORT module result type " + moduleResult.getType());
				// Although logged at error level, the abort is reported onward as PASSED and runs
				// the final state instead of exiting.
				stateResult = new StateResult(RunnerState.CONTINUE_FINALSTATE, ModuleResultType.PASSED);
			break;
			case FAILED:
				logger.error("Module failed with NO_VALID_FLASH_PATHS_FOUND module result type " + moduleResult.getType());
				// Unlike the default branch, the original ModuleResult is kept, so its FAILED type
				// reaches the runner unchanged.
				stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
			break;
			default:
				// Any other type, such as one added to ModuleResultType later, lands here. It
				// exits with a fresh FAILED type rather than the original result.
				logger.error("Module system error with module result type " + moduleResult.getType());

				stateResult = new StateResult(RunnerState.EXIT_RUNNER,
											  ModuleResultType.FAILED);
			break;
		}

		// Return the next state
		return stateResult;
	}

}
