/*
 * Turns the SCN write module's outcome into the next state, writing an OK or NOK entry to the Aqua
 * logger first. On a pass, two context flags choose one of three successors. On any other result
 * type the decision is delegated to StandardControllerModuleResult. The result and context are
 * fixed at construction and only read by calculate.
 */
package com.ixtatia.ib.statemachine.scn.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaItems;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.scn.modules.writeScn.WriteScnModuleContext;
import com.ixtatia.ib.statemachine.IState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.State520CbPreWriteCs;
import com.ixtatia.ib.statemachine.scn.State522WriteFin;
import com.ixtatia.ib.statemachine.scn.State60Reset;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class WriteScnStateController implements IStateController {

	private static final IBProtocol logger = IBProtocol.getLogger(WriteScnStateController.class);

	private final ModuleResult moduleResult;
	private final WriteScnModuleContext context;

	public WriteScnStateController(ModuleResult moduleResult, WriteScnModuleContext context) {
		this.moduleResult = moduleResult;
		this.context = context;

	}

	@Override
	public StateResult calculate() throws ControlFlowException {
		if (moduleResult.getType() == ModuleResultType.PASSED) {

			// Logging comes before the branching, so a ControlFlowException from the logger leaves
			// calculate without producing any StateResult.
			aquaLogPassed();

			// This is checked before the secure-coding test below, so when it is true the run goes
			// to State520CbPreWriteCs even for a secure-coding relevant ECU.
			if (context.isStartScnFlagIgnoredForSecureCodingRelevantEcu()) {
				
				logger.debug("StartSCN Flag is set. Go to CS writing.");
				
				return new StateResult(RunnerState.CONTINUE_NEXTSTATE, moduleResult, State520CbPreWriteCs.class);
			}

            logger.debug("StartSCN Flag is not set. Go to FIN writing.");
            
			// Reached only when the first check is false: a secure-coding relevant ECU goes
			// straight to State60Reset, and any other ECU goes to State522WriteFin.
			Class<? extends IState> nextState = context.isEcuSecureCodingRelevant() ?
                    State60Reset.class : State522WriteFin.class;
			return new StateResult(RunnerState.CONTINUE_NEXTSTATE, moduleResult, nextState);
		} else {
			// Unlike WriteFinControllerStandard, FAILED_IGNORE_ERROR gets no special case here:
			// every non-PASSED type is logged as NOK and passed to the standard controller.
			aqualogFailed();
			return new StandardControllerModuleResult().calculateStateResult(moduleResult);
		}

	}

	private void aquaLogPassed() throws ControlFlowException {
		context.getAquaLogger().log(AquaDiagFunction.SCN, AquaProcessStep.SCN_WRITE, context.getDiogenesName(),
				AquaItems.SCN_WRITE_SCNNUMBER, "OK");
	}

	private void aqualogFailed() throws ControlFlowException {
		context.getAquaLogger().log(AquaDiagFunction.SCN, AquaProcessStep.SCN_WRITE, context.getDiogenesName(),
				AquaItems.SCN_WRITE_SCNNUMBER, "NOK");

	}

}
