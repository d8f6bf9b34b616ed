/*
 * Runs the tidy-up step as one state of the machine, with the same three stages as the other
 * states here. A built TidyUpModuleContext is passed to TidyUpModule, and TidyUpController maps
 * the module's result to the next StateResult.
 */
package com.ixtatia.ib.statemachine.scn;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.scn.modules.tidyUp.TidyUpModule;
import com.ixtatia.ib.scn.modules.tidyUp.TidyUpModuleContext;
import com.ixtatia.ib.scn.modules.tidyUp.TidyUpModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractStateNew;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.WorkingData;
import com.ixtatia.ib.statemachine.scn.controller.TidyUpController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * implements state "TidyUp".
 * 
 * 
 */
public class State99TidyUp extends AbstractStateNew {

	private static final int STATE_ID = 52800;

	@Override
	public int getStateId() {
		return STATE_ID;
	}

	@Override
	public StateResult run() throws ControlFlowException {
		// Assigned on both the success path and the catch path, so the return after the try has a
		// value on every path that reaches it.
		StateResult stateResult;
		try {
			// context
			IBuilder<TidyUpModuleContext> contextBuilder = new TidyUpModuleContextBuilder();
			TidyUpModuleContext moduleContext = contextBuilder.build();
			// module
			IModule<ModuleResult> module = new TidyUpModule(moduleContext);
			ModuleResult moduleResult = module.run();
			// controller
			IStateController controller = new TidyUpController(moduleResult);
			// Only BuilderException and EcuBlServiceException become the default exit result; any
			// other exception from these calls propagates out of run.
			stateResult = controller.calculate();
		} catch (BuilderException | EcuBlServiceException ecuBlException) {
			// handling of exception
			stateResult = getDefaultExitRunnerStateResult(ecuBlException);
		}
		return stateResult;
	}

}
