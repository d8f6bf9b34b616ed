/*
 * Decides the state that follows the Ethernet step that suppresses ignition detection. A
 * successful module result continues to State40PreFlashSingleCanDtcDeactivation as PASSED.
 * Otherwise the failure is logged and the module result is handed to
 * StandardControllerModuleResult, which picks the failure transition.
 */
package com.ixtatia.ib.statemachine.flash.sequential.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.State40PreFlashSingleCanDtcDeactivation;

public class PreFlashEthernetSuppressIgnitionDetectionOnStateController implements IStateController {
	private final ModuleResult moduleResult;
	private static final IBProtocol logger = IBProtocol.getLogger(PreFlashEthernetSuppressIgnitionDetectionOnStateController.class);

	public PreFlashEthernetSuppressIgnitionDetectionOnStateController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		StateResult stateResult;
		// The branch follows isSuccess() on the module result, and nothing is logged on success.
		if (this.moduleResult.isSuccess()) {
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE,
					State40PreFlashSingleCanDtcDeactivation.class, ModuleResultType.PASSED);
		} else {
			logger.error("suppress ignition detection on failed!");
			// The module result is passed on as is, so its type and details reach the standard
			// controller.
			stateResult = new StandardControllerModuleResult().calculateStateResult(moduleResult);
		}
		return stateResult;
	}
}
