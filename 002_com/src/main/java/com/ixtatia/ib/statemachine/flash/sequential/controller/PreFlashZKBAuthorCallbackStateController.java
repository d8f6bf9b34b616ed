/*
 * Maps the ZKB author callback outcome to the next state. The control-tree result is read once up
 * front and is used both in the log lines and, on failure, as input to
 * StandardErrorControllerEcuCB. PASSED continues to State50PreFlashDoipEthernetActivation. Any
 * other controller result ends the runner with a FAILED_FATAL module result instead of throwing.
 */
package com.ixtatia.ib.statemachine.flash.sequential.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerEcuCB;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.flash.modules.zkb.PreFlashZKBAuthorCallbackControllerResult;
import com.ixtatia.ib.flash.modules.zkb.PreFlashZKBAuthorCallbackResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.State50PreFlashDoipEthernetActivation;

public class PreFlashZKBAuthorCallbackStateController implements IStateController {

	private static final IBProtocol logger = IBProtocol.getLogger(PreFlashZKBAuthorCallbackStateController.class);
	private final PreFlashZKBAuthorCallbackResult moduleResult;

	public PreFlashZKBAuthorCallbackStateController(PreFlashZKBAuthorCallbackResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		// Read before the switch because both the PASSED and FAILED branches log its result type,
		// and FAILED also passes it to the error controller.
		ControlTreeResult ctResult = moduleResult.getCtResult();
		StateResult stateResult;
		PreFlashZKBAuthorCallbackControllerResult modulControllerResult = moduleResult.getModulControllerResult();
		switch (modulControllerResult) {
		case PASSED:
			logger.info("Result from callback is " + ctResult.getResultType() + " ZKB PASSED.");
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State50PreFlashDoipEthernetActivation.class,
					ModuleResultType.PASSED);
			break;
		case FAILED:
			logger.info("Result from callback is " + ctResult.getResultType() + " ZKB FAILED");
			stateResult = new StandardErrorControllerEcuCB(moduleResult.getDiogenesName(), moduleResult.getTreeId())
					.calculateStateResult(ctResult);
			break;
		default:
			// The exception is wrapped into the module result rather than thrown, so the caller
			// receives a normal StateResult whose message names the unexpected controller value.
			IllegalStateException e = new IllegalStateException(
					"System Error - cannot handle check PreconditionFlash controller result=" + modulControllerResult);
			stateResult = new StateResult(RunnerState.EXIT_RUNNER,
					new ModuleResult(ModuleResultType.FAILED_FATAL, e));
			break;
		}

		return stateResult;
	}

}
