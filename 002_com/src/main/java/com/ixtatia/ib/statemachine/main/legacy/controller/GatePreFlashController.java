/*
 * Turns the outcome of the gate pre-flash module into the next step of the state machine. The
 * constructor stores the enum outcome, and calculate() maps it with one switch. The two error
 * outcomes end the runner with a FAILED result that carries an IbError, and the three continue
 * outcomes move on to a named state class with PASSED. Any other constant ends the runner with
 * FAILED and no error. The chosen result is logged at debug level before it is returned.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.main.modules.gatePreFlash.GatePreFlashModuleResult;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.State50Vp;
import com.ixtatia.ib.statemachine.main.legacy.State53InitCodingRelevantStaticDependentEcus;
import com.ixtatia.ib.statemachine.main.legacy.State76PreJobDocumentation;

public class GatePreFlashController implements IStateController {
	private static final IBProtocol logger = IBProtocol.getLogger(GatePreFlashController.class);

	private final GatePreFlashModuleResult moduleResult;

	public GatePreFlashController(GatePreFlashModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		StateResult stateResult;
		switch (moduleResult) {
		case Error_GATE_PRE_FLASH_MISMATCH:
			// Each error branch builds its own IbError from a fixed definition, and no data from
			// the module outcome goes into it.
			IbError ibErrorGate = IbErrorBuilder.withDefinition(IbErrorCodesCentral.GATE_PRE_FLASH_MISMATCH).build();
			stateResult = new StateResult(RunnerState.EXIT_RUNNER,
					new ModuleResult(ModuleResultType.FAILED, ibErrorGate));
			break;
		case Error_FLASH_NO_PRGRAMMABLE_ECU:
			IbError ibErrorFlash = IbErrorBuilder.withDefinition(IbErrorCodesFlash.FLASH_NO_PRGRAMMABLE_ECU).build();
			stateResult = new StateResult(RunnerState.EXIT_RUNNER,
					new ModuleResult(ModuleResultType.FAILED, ibErrorFlash));
			break;
		case ContinueToSwUpdateCalculation:
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State50Vp.class, ModuleResultType.PASSED);
			break;
		case ContinueScnCodingMismatchCheck:
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State53InitCodingRelevantStaticDependentEcus.class, ModuleResultType.PASSED);
			break;
		case ContinueToJobDocumentation:
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State76PreJobDocumentation.class, ModuleResultType.PASSED);
			break;
		// This catches any enum constant that has no case above. A null moduleResult never reaches
		// it, because switching on a null enum throws NullPointerException first.
		default:
			stateResult = new StateResult(RunnerState.EXIT_RUNNER, ModuleResultType.FAILED);
			break;

		}
		// Every branch ends with break rather than return, so this log line runs for every
		// outcome.
		logger.debug("Returning state result: " + stateResult);
		return stateResult;
	}
}
