/*
 * Decides where a VP run goes after result validation. A successful ModuleResult sends the runner
 * on to StateVp69DocumentationDataCollection, and any unsuccessful one exits the runner. The
 * instance holds a single result set at construction and only reads it in calculate, so repeated
 * calls give the same decision.
 */
package com.ixtatia.ib.statemachine.updatecalculation.vp.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.vp.StateVp69DocumentationDataCollection;

public class ResultValidationController implements IStateController {
	
	// ------------------------------------------------------------------------
	// Constant declarations
	// ------------------------------------------------------------------------

	/** Logger instance */
	private static final IBProtocol logger = IBProtocol.getLogger(ResultValidationController.class);
	
	// ------------------------------------------------------------------------
	// Variable declarations
	// ------------------------------------------------------------------------

	/** Last module execution result */
	private final ModuleResult moduleResult;
	
	// ------------------------------------------------------------------------
	// Constructors
	// ------------------------------------------------------------------------
	
	/**
	 * Constructor of result validation controller
	 * 
	 * @param moduleResult
	 *            last module execution result
	 */
	public ResultValidationController(ModuleResult moduleResult) {
		// The reference is stored as given. calculate calls isSuccess on it without a check, so a
		// null result fails with a NullPointerException there rather than here.
		this.moduleResult = moduleResult;
	}
	
	// ------------------------------------------------------------------------
	// Methods from IStateController
	// ------------------------------------------------------------------------

	@Override
	public StateResult calculate() {
		
		StateResult stateResult;
		
		// decide about the next state
		if (moduleResult.isSuccess()) {
			logger.debug("VP result validation succeded -> Documentation data collection");
			
			// The same ModuleResult object is handed to the next state, so the documentation step
			// sees exactly what validation produced.
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE,
												StateVp69DocumentationDataCollection.class,
												moduleResult);
		} else {
			logger.debug("VP result validation failed -> exit runner");
			
			// No follow-up state class is named here. The failing result is forwarded as is, so
			// whoever reads the runner's outcome gets the original failure type.
			stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
		}
		
		// return next state
		return stateResult;
	}
}
