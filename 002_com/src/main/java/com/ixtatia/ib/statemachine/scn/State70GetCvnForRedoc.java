/*
 * Runs the step that gets a CVN for redoc as one state of the machine, in a fixed order: build the
 * module context, run the module on it, then let GetCvnForRedocController map the module result to
 * the next StateResult. Each stage needs the output of the one before it, so a BuilderException
 * means the module never runs.
 */
package com.ixtatia.ib.statemachine.scn;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.scn.modules.getCvnForRedoc.GetCvnForRedocModule;
import com.ixtatia.ib.scn.modules.getCvnForRedoc.GetCvnForRedocModuleContext;
import com.ixtatia.ib.scn.modules.getCvnForRedoc.GetCvnForRedocModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractStateNew;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.WorkingData;
import com.ixtatia.ib.statemachine.scn.controller.GetCvnForRedocController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * implements state "Get CVN For Redoc".
 * 
 * 
 */
public class State70GetCvnForRedoc extends AbstractStateNew {

	private static final int STATE_ID = 52400;

	@Override
	public int getStateId() {
		return STATE_ID;
	}

	@Override
	public StateResult run() throws ControlFlowException {
		StateResult stateResult;
		try {
			// context
			IBuilder<GetCvnForRedocModuleContext> contextBuilder = new GetCvnForRedocModuleContextBuilder();
			GetCvnForRedocModuleContext moduleContext = contextBuilder.build();
			// module
			IModule<ModuleResult> module = new GetCvnForRedocModule(moduleContext);
			ModuleResult moduleResult = module.run();
			// controller
			IStateController controller = new GetCvnForRedocController(moduleResult);
			stateResult = controller.calculate();
		} catch (BuilderException | EcuBlServiceException ecuBlException) {
			// handling of exception
			stateResult = getDefaultExitRunnerStateResult(ecuBlException);
		}
		// Only BuilderException and EcuBlServiceException are caught; a ControlFlowException or
		// runtime exception from the builder, module or controller leaves run unhandled.
		return stateResult;
	}

}
