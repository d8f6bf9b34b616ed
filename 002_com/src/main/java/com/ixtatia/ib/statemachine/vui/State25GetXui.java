/*
 * Fetches the XUI through the same build, run and decide sequence. GetXuiModuleContextBuilder
 * supplies a fresh context, GetXuiModule works on it, and State25GetXuiController maps the module
 * result to the following state. No object outlives a single call to run.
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
import com.ixtatia.ib.statemachine.vui.controller.State25GetXuiController;
import com.ixtatia.ib.vui.modules.getXui.GetXuiModule;
import com.ixtatia.ib.vui.modules.getXui.GetXuiModuleContext;
import com.ixtatia.ib.vui.modules.getXui.GetXuiModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State25GetXui extends AbstractStateNew {

	private static final int STATE_ID = 70500;

	@Override
	public int getStateId() {
		return STATE_ID;
	}

	@Override
	public StateResult run() throws ControlFlowException {

		// If either BuilderException or EcuBlServiceException is thrown, the state returns
		// getDefaultExitRunnerStateResult, which stops the runner. A ControlFlowException is left
		// to the caller.
		try {
			IBuilder<GetXuiModuleContext> builder = new GetXuiModuleContextBuilder();
			GetXuiModuleContext moduleContext = builder.build();

			IModul<ModulResult> module = new GetXuiModule(moduleContext);
			ModulResult moduleResult = module.run();

			IStateController controller = new State25GetXuiController(moduleResult);
			StateResult stateResult = controller.calculate();

			return stateResult;
		} catch (BuilderException | EcuBlServiceException e) {
			return getDefaultExitRunnerStateResult(e);
		}
	}
}
