/*
 * Obtains the ECU id as one SCN state. ScnGetEcuIdModuleContextBuilder builds the context,
 * ScnGetEcuIdModule runs with it, and GetEcuIdController derives the StateResult from the module
 * result. Builder and service failures become the default exit result instead of being thrown.
 */
package com.ixtatia.ib.statemachine.scn;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.scn.modules.getecuid.ScnGetEcuIdModule;
import com.ixtatia.ib.scn.modules.getecuid.ScnGetEcuIdModuleContext;
import com.ixtatia.ib.scn.modules.getecuid.ScnGetEcuIdModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractStateNew;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.WorkingData;
import com.ixtatia.ib.statemachine.scn.controller.GetEcuIdController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State10GetEcuId extends AbstractStateNew {
	/**
	 * The {@link State} id, value: {@value}.
	 */
	private static final int STATE_ID = 50200;

	/**
	 * Returns 50200, the value of STATE_ID.
	 */
	@Override
	public int getStateId() {
		return STATE_ID;
	}

	/**
	 * Each call creates a fresh builder, module and controller, and the three steps must run in
	 * this order. The controller only ever sees the module result, not the context.
	 */
	@Override
	public StateResult run() throws ControlFlowException {
		try {
		    // create modul context 
			final IBuilder<ScnGetEcuIdModuleContext> contextBuilder = new ScnGetEcuIdModuleContextBuilder();
			final ScnGetEcuIdModuleContext moduleContext = contextBuilder.build();
			
			// create and execute modul
			final IModule<ModuleResult> module = new ScnGetEcuIdModule(moduleContext);
			final ModuleResult moduleResult = module.run();
			
			// calculate result
			final IStateController controller = new GetEcuIdController(moduleResult);
			final StateResult stateResult = controller.calculate();
			return stateResult;
			
		} catch (BuilderException | EcuBlServiceException e) {
			// A BuilderException or EcuBlServiceException from any step is turned into the
			// inherited default exit result. A ControlFlowException passes straight to the caller.
			return this.getDefaultExitRunnerStateResult(e);
		}
	}

}
