package com.ixtatia.ib.statemachine.scn.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.State521WriteScn;
import com.ixtatia.ib.statemachine.scn.State522WriteFin;
import com.ixtatia.ib.statemachine.scn.State60Reset;

/**
 * controller of module Coding-Bridge post state write-cs to define next state.
 * 
 * 
 */
public class CbPostWriteCsController implements IStateController {

	private static final IBProtocol logger = IBProtocol.getLogger(CbPostWriteCsController.class);
	private final ModuleResult moduleResult;
	/**
	 * Both flags are fixed at construction and decide only the successor of a PASSED result.
	 */
	private final boolean isStartScnFlagIgnoredForSecureCodingRelevantEcu;
	private final boolean isEcuSecureCodingRelevant;

	/**
	 * constructor for controller of module Coding-Bridge post state write-cs
	 * 
	 * @param moduleResult
	 *            result of module
	 * @param isStartScnFlagIgnoredForSecureCodingRelevantEcu
	 * 			  boolean for StartSCN Flag set for SeCo relevant ECU
	 * @param isEcuSecureCodingRelevant
	 * 			  boolean for SeCo relevant
	 */
	public CbPostWriteCsController(final ModuleResult moduleResult, final boolean isStartScnFlagIgnoredForSecureCodingRelevantEcu, 
			final boolean isEcuSecureCodingRelevant) {
		this.moduleResult = moduleResult;
		this.isStartScnFlagIgnoredForSecureCodingRelevantEcu = isStartScnFlagIgnoredForSecureCodingRelevantEcu;
		this.isEcuSecureCodingRelevant = isEcuSecureCodingRelevant;
	}

	@Override
	public StateResult calculate() {
		StateResult stateResult;
		// Only PASSED picks a successor here. Every other type goes to
		// StandardControllerModuleResult, so these flags never affect a failure path.
		switch (moduleResult.getType()) {
		case PASSED: {
			Class<? extends IState> continuePassedState = calculateContinuePassedState();
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, continuePassedState, ModuleResultType.PASSED);
			break;
		}
		default: {
			stateResult = new StandardControllerModuleResult().calculateStateResult(moduleResult);
			break;
		}
		}
		return stateResult;
	}

	/**
	 * @return returns state after Coding Bridge post state write cs. 
	 */
	private Class<? extends IState> calculateContinuePassedState() {
		// Precedence matters: the secure-coding check comes first, so when both flags are true the
		// ECU goes to reset and the StartSCN flag is not looked at. Examples: (ignored=true,
		// relevant=true) leads to State60Reset; (true, false) leads to State522WriteFin; (false,
		// false) leads to State521WriteScn.
		Class<? extends IState> continuePassedState;
		// secure coding relevant ECU continues with reset
		if (isEcuSecureCodingRelevant) {
			continuePassedState = State60Reset.class;
			// StartSCN Flag ignored: continue with FIN/VIN writing
		} else if (isStartScnFlagIgnoredForSecureCodingRelevantEcu) {
			logger.info("StartSCN Flag is set. continue with FIN/VIN writing.");
			continuePassedState = State522WriteFin.class; // also skip reset
		} else {
			logger.info("StartSCN Flag is not set continue with SCN writing.");
			continuePassedState = State521WriteScn.class;
		}
		return continuePassedState;
	}

}
