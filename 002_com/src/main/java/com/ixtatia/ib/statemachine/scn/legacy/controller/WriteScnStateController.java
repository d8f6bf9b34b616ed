/*
 * Decides which state follows the write SCN step, using the module result and the write SCN module
 * context. When the module passed, the context's start SCN flag chooses between CS writing and the
 * FIN path. On the FIN path, the ECU's secure coding relevance then picks reset or FIN writing.
 * Any other result type goes to the standard controller module result.
 */
package com.ixtatia.ib.statemachine.scn.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.scn.modules.writeScn.WriteScnModuleContext;
import com.ixtatia.ib.statemachine.IState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.State520CbPreWriteCs;
import com.ixtatia.ib.statemachine.scn.legacy.State522WriteFin;
import com.ixtatia.ib.statemachine.scn.legacy.State60Reset;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Built fresh for each result; it holds no state beyond the two values given to the constructor.
 */
public class WriteScnStateController implements IStateController {

	private static final IBProtocol logger = IBProtocol.getLogger(WriteScnStateController.class);

	/** The module result.*/
	private final ModuleResult moduleResult;
	
	/** The context.*/
	private final WriteScnModuleContext context;

	/**
	 * Creates the module controller.
	 *
	 * @param moduleResult the calculated module result of the current state.
	 * @param context the write SCN module context.
	 */
	public WriteScnStateController(final ModuleResult moduleResult, final WriteScnModuleContext context) {
		this.moduleResult = moduleResult;
		this.context = context;
	}


	@Override
	public StateResult calculate() throws ControlFlowException {
		final StateResult stateResult;
		// Only the PASSED type reaches the branching below; every other type falls to the else
		// branch.
		if (this.moduleResult.getType() == ModuleResultType.PASSED) {

			// A true flag is checked first, so an ECU that is secure coding relevant with the flag
			// set still goes to State520CbPreWriteCs, not to reset.
			if (this.context.isStartScnFlagIgnoredForSecureCodingRelevantEcu()) {
				logger.debug("StartSCN Flag is set. Go to CS writing.");
				stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, this.moduleResult, State520CbPreWriteCs.class);
				
			} else {
				logger.debug("StartSCN Flag is not set. Go to FIN writing.");
				// Example: flag not set and ECU relevant gives State60Reset; flag not set and ECU
				// not relevant gives State522WriteFin.
				final Class<? extends IState> nextState = this.context.isEcuSecureCodingRelevant() 
														? State60Reset.class 
														: State522WriteFin.class;
				stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, this.moduleResult, nextState);
			}

		} else { //not passed
			// The module result is passed on as is, so the next state for non-passed results is
			// whatever the standard controller derives from it.
			stateResult = new StandardControllerModuleResult().calculateStateResult(this.moduleResult);
		}

		return stateResult;
	}

}
