/*
 * Runs the XUI preparation step in three stages. It builds an XuiPreparationModuleContext, runs
 * XuiPreparationModule on it, and passes the module result to State20PreparationXuiController,
 * which decides the next state. Every call starts from a newly built context, so no data carries
 * over from an earlier run of this state.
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
import com.ixtatia.ib.statemachine.vui.controller.State20PreparationXuiController;
import com.ixtatia.ib.vui.modules.preparationxui.XuiPreparationModule;
import com.ixtatia.ib.vui.modules.preparationxui.XuiPreparationModuleContext;
import com.ixtatia.ib.vui.modules.preparationxui.XuiPreparationModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State20PreparationXui extends AbstractStateNew {

	private static final int STATE_ID = 70400;

	@Override
	public int getStateId() {
		return STATE_ID;
	}

	@Override
	public StateResult run() throws ControlFlowException {

		// Failures of type BuilderException or EcuBlServiceException are turned into the default
		// exit-runner result, so the run stops there. ControlFlowException is declared on run and
		// passes straight through.
		try {
			IBuilder<XuiPreparationModuleContext> builder = new XuiPreparationModuleContextBuilder();
			XuiPreparationModuleContext moduleContext = builder.build();

			IModul<ModulResult> module = new XuiPreparationModule(moduleContext);
			ModulResult moduleResult = module.run();

			IStateController controller = new State20PreparationXuiController(moduleResult);
			StateResult stateResult = controller.calculate();

			return stateResult;
		} catch (BuilderException | EcuBlServiceException e) {
			return getDefaultExitRunnerStateResult(e);
		}
	}
}
