/*
 * Chooses the next state after a write step. A PASSED result picks one of three states from two
 * flags fixed at construction. Every other result type is handed to StandardControllerModuleResult
 * unchanged. Nothing changes after construction, so calculate gives the same answer on each call.
 */
package com.ixtatia.ib.statemachine.scn.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.State521WriteScn;
import com.ixtatia.ib.statemachine.scn.legacy.State522WriteFin;
import com.ixtatia.ib.statemachine.scn.legacy.State60Reset;

public class CbPostWriteCsController implements IStateController {
	private static final IBProtocol logger = IBProtocol.getLogger(CbPostWriteCsController.class);


	private final ModuleResult moduleResult;
	private final boolean isStartScnFlagIgnoredForSecureCodingRelevantEcu;
	private final boolean isEcuSecureCodingRelevant;

	public CbPostWriteCsController(ModuleResult moduleResult, boolean isStartScnFlagIgnoredForSecureCodingRelevantEcu,
		boolean isEcuSecureCodingRelevant) {
		this.moduleResult = moduleResult;
		this.isStartScnFlagIgnoredForSecureCodingRelevantEcu = isStartScnFlagIgnoredForSecureCodingRelevantEcu;
		this.isEcuSecureCodingRelevant = isEcuSecureCodingRelevant;
	}

	/**
	 * Only PASSED gets custom routing here, and its StateResult always carries PASSED, whichever
	 * state is chosen.
	 */
	@Override
	public StateResult calculate() {
		switch (moduleResult.getType()) {
			case PASSED:
				return new StateResult(RunnerState.CONTINUE_NEXTSTATE, calculateContinuePassedState(), ModuleResultType.PASSED);
			default:
				return new StandardControllerModuleResult().calculateStateResult(moduleResult);
		}

	}

	/**
	 * Secure-coding relevance is checked first and wins over the other flag. With
	 * isEcuSecureCodingRelevant true, the next state is State60Reset whatever
	 * isStartScnFlagIgnoredForSecureCodingRelevantEcu holds. With (relevant=false, flag=true) the
	 * result is State522WriteFin, and with (false, false) it is State521WriteScn. Only the two
	 * non-reset branches log their choice.
	 */
	private Class<? extends IState> calculateContinuePassedState() {

		Class<? extends IState> continuePassedState;
		if (isEcuSecureCodingRelevant) {
			continuePassedState = State60Reset.class;
		} else if (isStartScnFlagIgnoredForSecureCodingRelevantEcu) {
			logger.info("StartSCN Flag is set. continue with FIN/VIN writing.");
			continuePassedState = State522WriteFin.class;
		} else {
			logger.info("StartSCN Flag is not set continue with SCN writing.");
			continuePassedState = State521WriteScn.class;
		}
		return continuePassedState;
	}
}
