/*
 * Runs the coding step as one state of the machine, reached from CheckAfterCodingStateController
 * on PASSED or FAILED_IGNORE_ERROR. It builds a CodingModuleContext, runs CodingModule on it, and
 * lets CodingController pick the next StateResult from the module result.
 */
package com.ixtatia.ib.statemachine.scn;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.scn.modules.coding.CodingModule;
import com.ixtatia.ib.scn.modules.coding.CodingModuleContext;
import com.ixtatia.ib.scn.modules.coding.CodingModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractStateNew;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.WorkingData;
import com.ixtatia.ib.statemachine.scn.controller.CodingController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * implements state "Coding".
 * 
 * 
 */
public class State90Coding extends AbstractStateNew {

	/**
	 * Id this state reports through getStateId.
	 */
	private static final int STATE_ID = 52600;

	@Override
	public int getStateId() {
		return STATE_ID;
	}

	@Override
	public StateResult run() throws ControlFlowException {
		StateResult stateResult;
		try {
			// context
			IBuilder<CodingModuleContext> codingBuilder = new CodingModuleContextBuilder();
			CodingModuleContext moduleContext = codingBuilder.build();
			// module
			IModule<ModuleResult> module = new CodingModule(moduleContext);
			// An EcuBlServiceException thrown while the module runs skips the controller, so the
			// next state then comes from getDefaultExitRunnerStateResult and not from
			// CodingController.
			ModuleResult moduleResult = module.run();
			// controller
			IStateController controller = new CodingController(moduleResult);
			stateResult = controller.calculate();
		} catch (BuilderException | EcuBlServiceException ecuBlException) {
			// handling of exception
			stateResult = getDefaultExitRunnerStateResult(ecuBlException);
		}
		return stateResult;
	}

}
