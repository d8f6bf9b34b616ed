/*
 * Runs the check after coding as one state of the machine. It builds a
 * CheckAfterCodingModuleContext, runs CheckAfterCodingModuleExecuter on it, and hands the module
 * result to CheckAfterCodingStateController to get the next state. That controller sends PASSED
 * and FAILED_IGNORE_ERROR on to State90Coding and sends FAILED to an exit of the runner.
 */
package com.ixtatia.ib.statemachine.scn;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.scn.modules.checkAfterCoding.CheckAfterCodingModuleContext;
import com.ixtatia.ib.scn.modules.checkAfterCoding.CheckAfterCodingModuleContextBuilder;
import com.ixtatia.ib.scn.modules.checkAfterCoding.CheckAfterCodingModuleExecuter;
import com.ixtatia.ib.statemachine.AbstractStateNew;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.WorkingData;
import com.ixtatia.ib.statemachine.scn.controller.CheckAfterCodingStateController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * implements state "Check After Coding".
 * 
 * 
 */
public class State80CheckAfterCoding extends AbstractStateNew {

	private static final int STATE_ID = 52550;

	@Override
	public int getStateId() {
		return STATE_ID;
	}

	@Override
	public StateResult run() throws ControlFlowException {
		StateResult stateResult;
		try {
			// context
			IBuilder<CheckAfterCodingModuleContext> contextBuilder = new CheckAfterCodingModuleContextBuilder();
			CheckAfterCodingModuleContext moduleContext = contextBuilder.build();
			// module
			IModule<ModuleResult> module = new CheckAfterCodingModuleExecuter(moduleContext);
			ModuleResult moduleResult = module.run();
			// controller
			IStateController controller = new CheckAfterCodingStateController(moduleResult);
			// The controller throws IllegalStateException for a null result or any other result
			// type; that exception is not among the caught ones, so it leaves run instead of
			// becoming the default exit result.
			stateResult = controller.calculate();
		} catch (BuilderException | EcuBlServiceException ecuBlException) {
			// handling of exception
			stateResult = getDefaultExitRunnerStateResult(ecuBlException);
		}
		return stateResult;
	}

}
