/*
 * Turns the PreFlashEcuPreparation controller result into the next StateResult. PASSED continues
 * to State30PreFlashZKBScheduler, FAILED is delegated to StandardErrorControllerEcuCB with the
 * result's name, tree id and control-tree result, and anything else exits the runner as FAILED.
 */
package com.ixtatia.ib.statemachine.flash.sequential.controller;

import com.ixtatia.ib.common.controller.StandardErrorControllerEcuCB;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.flash.modules.ecupreparation.PreFlashEcuPreparationControllerResult;
import com.ixtatia.ib.flash.modules.ecupreparation.PreFlashEcuPreparationResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.State30PreFlashZKBScheduler;

public class PreFlashEcuPreparationStateController implements IStateController {

	private final PreFlashEcuPreparationResult result;
	private static final IBProtocol logger = IBProtocol.getLogger(PreFlashEcuPreparationStateController.class);

	public PreFlashEcuPreparationStateController(PreFlashEcuPreparationResult result) {
		super();
		this.result = result;
	}

	@Override
	public StateResult calculate() {
		// Each branch assigns this once and then breaks, so the single return at the end sees
		// exactly one outcome; dropping a break would let the next case overwrite it.
		StateResult stateResult;

		switch (result.getModulControllerResult()) {
		case PASSED:
			logger.info("PreFlashEcuPreparation passed");
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State30PreFlashZKBScheduler.class,
					ModuleResultType.PASSED);
			break;
		case FAILED:
			logger.info("PreFlashEcuPreparation failed");
			String diogenesName = result.getDiogenesName();
			ITreeIdent treeId = result.getTreeId();
			ControlTreeResult ctResult = result.getCtResult();
			// The error controller, not this class, decides which state follows a failure.
			stateResult = new StandardErrorControllerEcuCB(diogenesName, treeId).calculateStateResult(ctResult);
			break;
		default:
			logger.error("PreFlashEcuPreparation - System error");
			// Unexpected controller results stop the whole runner rather than moving to another
			// state.
			stateResult = new StateResult(RunnerState.EXIT_RUNNER, ModuleResultType.FAILED);
			break;
		}

		return stateResult;
	}

}
