package com.ixtatia.ib.statemachine.scn;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.IModul;
import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.scn.modules.tidyUp.TidyUpModule;
import com.ixtatia.ib.scn.modules.tidyUp.TidyUpModuleContext;
import com.ixtatia.ib.scn.modules.tidyUp.TidyUpModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractState;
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
public class State99TidyUp extends AbstractState {

	/**
	 * Highest id of the shown scn states, 52800.
	 */
	private static final int STATE_ID = 52800;

	@Override
	public int getStateId() {
		return STATE_ID;
	}

	@Override
	public StateResult run(WorkingData workingData) throws ControlFlowException {
		StateResult stateResult;
		// A BuilderException or EcuBlServiceException from any step ends the state with the
		// default exit result rather than propagating.
		try {
			// context
			IBuilder<TidyUpModuleContext> contextBuilder = new TidyUpModuleContextBuilder();
			// The built context is discarded and the module is created without it. build() is
			// still called, so a BuilderException ends the state before the module runs.
			contextBuilder.build();
			// module
			IModul<ModulResult> module = new TidyUpModule();
			ModulResult moduleResult = module.run();
			// controller
			IStateController controller = new TidyUpController(moduleResult);
			stateResult = controller.calculate();
		} catch (BuilderException | EcuBlServiceException ecuBlException) {
			// handling of exception
			stateResult = getDefaultExitRunnerStateResult(ecuBlException);
		}
		return stateResult;
	}

}
