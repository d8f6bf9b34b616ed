/*
 * Runs the Coding Bridge pre-SCN step that compares setpoint and actual coding, as one state of
 * the machine. A context builder feeds CbPreScnDiffModule, and CbPreScnDiffController turns its
 * result into the next state. In that controller, a PASSED result continues to
 * State80CheckAfterCoding, while every other result type goes through
 * StandardControllerModuleResult.
 */
package com.ixtatia.ib.statemachine.scn;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.scn.modules.cbPreScnDiff.CbPreScnDiffModule;
import com.ixtatia.ib.scn.modules.cbPreScnDiff.CbPreScnDiffModuleContext;
import com.ixtatia.ib.scn.modules.cbPreScnDiff.CbPreScnDiffModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractStateNew;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.WorkingData;
import com.ixtatia.ib.statemachine.scn.controller.CbPreScnDiffController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * implements state "Coding Bridge: PreScn Diff setpoint actual".
 * 
 * 
 */
public class State75CbPreScnDiff extends AbstractStateNew {

	private static final int STATE_ID = 52500;

	@Override
	public int getStateId() {
		return STATE_ID;
	}

	@Override
	public StateResult run() throws ControlFlowException {
		StateResult stateResult;
		try {
			// context
			IBuilder<CbPreScnDiffModuleContext> contextBuilder = new CbPreScnDiffModuleContextBuilder();
			// If building the context fails with BuilderException, the module and controller are
			// skipped and run falls back to getDefaultExitRunnerStateResult with that exception.
			CbPreScnDiffModuleContext moduleContext = contextBuilder.build();
			// module
			IModule<ModuleResult> module = new CbPreScnDiffModule(moduleContext);
			ModuleResult moduleResult = module.run();
			// controller
			IStateController controller = new CbPreScnDiffController(moduleResult);
			stateResult = controller.calculate();
		} catch (BuilderException | EcuBlServiceException ecuBlException) {
			// handling of exception
			stateResult = getDefaultExitRunnerStateResult(ecuBlException);
		}
		// Holds either the controller's result or the default built from the caught exception.
		return stateResult;
	}

}
