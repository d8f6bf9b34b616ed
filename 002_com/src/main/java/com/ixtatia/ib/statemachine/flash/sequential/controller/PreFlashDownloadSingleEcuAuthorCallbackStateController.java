/*
 * Maps the outcome of the single-ECU pre-flash download author callback onto the next step of the
 * sequential flash state machine. The controller result held by the wrapped result object picks
 * one of three paths: continue to State60FlashSingleEcu, hand the control-tree result to
 * StandardErrorControllerEcuCB, or end the runner.
 */
package com.ixtatia.ib.statemachine.flash.sequential.controller;

import com.ixtatia.ib.common.controller.StandardErrorControllerEcuCB;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.flash.modules.download.preflash.PreFlashDownloadSingleEcuAuthorCallbackControllerResult;
import com.ixtatia.ib.flash.modules.download.preflash.PreFlashDownloadSingleEcuAuthorCallbackResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.State60FlashSingleEcu;

public class PreFlashDownloadSingleEcuAuthorCallbackStateController implements IStateController {

	/**
	 * Supplies the controller result and, on failure, the getDiogenesName value, tree id and
	 * control-tree result that are passed on to the error controller.
	 */
	private final PreFlashDownloadSingleEcuAuthorCallbackResult result;
	private static final IBProtocol logger = IBProtocol
			.getLogger(PreFlashDownloadSingleEcuAuthorCallbackStateController.class);

	public PreFlashDownloadSingleEcuAuthorCallbackStateController(PreFlashDownloadSingleEcuAuthorCallbackResult result) {
		super();
		this.result = result;
	}

	@Override
	public StateResult calculate() {
		// Switching on an enum throws NullPointerException if the controller result is null, and
		// any value other than PASSED or FAILED falls to the default branch.
		switch (result.getModulControllerResult()) {
		case PASSED:
			logger.info("PreFlashDownloadSingleEcuAuthorCallback passed");
			return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State60FlashSingleEcu.class,
					ModuleResultType.PASSED);
		case FAILED:
			logger.info("PreFlashDownloadSingleEcuAuthorCallback failed");
			String diogenesName = result.getDiogenesName();
			ITreeIdent treeId = result.getTreeId();
			ControlTreeResult ctResult = result.getCtResult();
			return new StandardErrorControllerEcuCB(diogenesName, treeId).calculateStateResult(ctResult);
		default:
			logger.error("PreFlashDownloadSingleEcuAuthorCallback - System error");
			return new StateResult(RunnerState.EXIT_RUNNER, ModuleResultType.FAILED);

		}

	}

}
