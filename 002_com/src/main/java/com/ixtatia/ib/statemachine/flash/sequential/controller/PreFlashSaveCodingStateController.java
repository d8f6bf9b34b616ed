/*
 * Chooses the next state after the pre-flash save coding step from its controller result. Three
 * results count as success and continue to State15PreFlashSignaturePrep. FAILED goes through
 * StandardErrorControllerEcuCB only when both the tree id and the control-tree result are
 * available, a user abort goes to the final state, and anything else exits the runner.
 */
package com.ixtatia.ib.statemachine.flash.sequential.controller;

import com.ixtatia.ib.common.controller.StandardErrorControllerEcuCB;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.flash.modules.savecoding.PreFlashSaveCodingControllerResult;
import com.ixtatia.ib.flash.modules.savecoding.PreFlashSaveCodingResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.State15PreFlashSignaturePrep;

import java.util.Optional;

public class PreFlashSaveCodingStateController implements IStateController {

	private final PreFlashSaveCodingResult result;
	private static final IBProtocol logger = IBProtocol.getLogger(PreFlashSaveCodingStateController.class);

	public PreFlashSaveCodingStateController(PreFlashSaveCodingResult result) {
		this.result = result;
	}

	@Override
	public StateResult calculate() {
		PreFlashSaveCodingControllerResult modulControllerResult = result.getModulControllerResult();
		StateResult stateResult;
		switch (modulControllerResult) {
		// CONTINUE, DEFAULT and PASSED fall through to one branch; the log line uses the
		// lowercased enum name, so CONTINUE logs "PreFlashCoding continue".
		case CONTINUE:
		case DEFAULT:
		case PASSED:
			logger.info("PreFlashCoding " + modulControllerResult.toString().toLowerCase());
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State15PreFlashSignaturePrep.class,
					ModuleResultType.PASSED);
			break;
		case FAILED:
			logger.info("PreFlashCoding failed");
			String diogenesName = result.getDiogenesName();
			Optional<ITreeIdent> treeId = result.getTreeId();
			Optional<ControlTreeResult> ctResult = result.getCtResult();
			// Both optionals must be present because the error controller needs a tree id and a
			// control-tree result; if either is empty, the runner exits as FAILED.
			if (treeId.isPresent() && ctResult.isPresent()) {
				stateResult = new StandardErrorControllerEcuCB(diogenesName, treeId.get())
						.calculateStateResult(ctResult.get());
				// This break keeps the delegated result from being overwritten by the fallback
				// assignment below.
				break;
			}
			stateResult = new StateResult(RunnerState.EXIT_RUNNER, ModuleResultType.FAILED);
			break;
		case FAILED_USER_ABORT:
			logger.info("PreFlashCoding failed user abort");
			// Unlike the other failures, a user abort continues to the final state with
			// FAILED_USER_ABORT instead of exiting the runner.
			stateResult = new StateResult(RunnerState.CONTINUE_FINALSTATE, ModuleResultType.FAILED_USER_ABORT);
			break;
		default:
			logger.error("PreFlashCoding - System error");
			stateResult = new StateResult(RunnerState.EXIT_RUNNER, ModuleResultType.FAILED);
			break;
		}
		return stateResult;
	}

}
