/*
 * Decides between the online and offline branches as one SCN state.
 * GateOnlineOfflineModuleContextBuilder builds the context, GateOnlineOfflineModule runs with it,
 * and GateOnlineOfflineController computes the StateResult from the module result. Builder and
 * service failures become the default exit result.
 */
package com.ixtatia.ib.statemachine.scn;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.scn.modules.gateOnlineOffline.GateOnlineOfflineModule;
import com.ixtatia.ib.scn.modules.gateOnlineOffline.GateOnlineOfflineModuleContext;
import com.ixtatia.ib.scn.modules.gateOnlineOffline.GateOnlineOfflineModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractStateNew;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.WorkingData;
import com.ixtatia.ib.statemachine.scn.controller.GateOnlineOfflineController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State300GateOnlineOffline extends AbstractStateNew {
	/**
	 * The {@link State} id, value: {@value}.
	 */
	private static final int STATE_ID = 50900;

	/**
	 * Returns 50900, the value of STATE_ID.
	 */
	@Override
	public int getStateId() {
		return STATE_ID;
	}

	/**
	 * Creates a fresh builder, module and controller on each call. The module produces the result,
	 * and the controller alone chooses the StateResult returned to the runner.
	 */
	@Override
	public StateResult run() throws ControlFlowException {
		try {
		    // create modul context 
			final IBuilder<GateOnlineOfflineModuleContext> contextBuilder = new GateOnlineOfflineModuleContextBuilder();
			final GateOnlineOfflineModuleContext moduleContext = contextBuilder.build();
			
			// create and execute modul
			final IModule<ModuleResult> module = new GateOnlineOfflineModule(moduleContext);
			final ModuleResult moduleResult = module.run();
			
			// calculate result
			final IStateController controller = new GateOnlineOfflineController(moduleResult);
			final StateResult stateResult = controller.calculate();
			return stateResult;
			
		} catch (BuilderException | EcuBlServiceException e) {
			// A BuilderException or EcuBlServiceException from any of the steps is mapped by the
			// inherited getDefaultExitRunnerStateResult. A ControlFlowException is rethrown to the
			// caller.
			return this.getDefaultExitRunnerStateResult(e);
		}
	}

}
