/*
 * Runs one state of the machine by building a fresh GetTargetstateModuleContext, running
 * GetTargetstateModule with it, and letting State15GetTargetstateController turn the module result
 * into the next StateResult. Nothing is kept between runs, because the builder, context, module
 * and controller are all created anew on each call.
 */
package com.ixtatia.ib.statemachine.vui;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.IModul;
import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.statemachine.AbstractStateNew;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vui.controller.State15GetTargetstateController;
import com.ixtatia.ib.vui.modules.gettargetstate.GetTargetstateModule;
import com.ixtatia.ib.vui.modules.gettargetstate.GetTargetstateModuleContext;
import com.ixtatia.ib.vui.modules.gettargetstate.GetTargetstateModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State15GetTargetstate extends AbstractStateNew {

	private static final int STATE_ID = 70300;

	@Override
	public int getStateId() {
		return STATE_ID;
	}

	@Override
	public StateResult run() throws ControlFlowException {
		
		// A BuilderException or EcuBlServiceException from any step ends the runner through
		// getDefaultExitRunnerStateResult. A ControlFlowException is not caught and propagates to
		// the caller unchanged.
		try {

			IBuilder<GetTargetstateModuleContext> builder = new GetTargetstateModuleContextBuilder();
			GetTargetstateModuleContext moduleContext = builder.build();

			IModul<ModulResult> module = new GetTargetstateModule(moduleContext);
			ModulResult moduleResult = module.run();

			IStateController controller = new State15GetTargetstateController(moduleResult);
			StateResult stateResult = controller.calculate();

			return stateResult;
		} catch (BuilderException | EcuBlServiceException e) {
			return getDefaultExitRunnerStateResult(e);
		}
	}
}
