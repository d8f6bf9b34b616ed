/*
 * Runs the final ping step of the main state machine. It builds the final ping module context,
 * runs the module, then asks a controller for the next StateResult. Builder or ECU service
 * failures end the state through the default exit result without being logged.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.main.modules.finalping.FinalPingModule;
import com.ixtatia.ib.main.modules.finalping.FinalPingModuleContext;
import com.ixtatia.ib.main.modules.finalping.FinalPingModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractStateNew;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.WorkingData;
import com.ixtatia.ib.statemachine.main.legacy.controller.State78FinalPingController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State78PreJobDocumenationFinalPing extends AbstractStateNew {

	private static final int STATE_ID = 12560;

	public State78PreJobDocumenationFinalPing() {
		super();
	}

	@Override
	public int getStateId() {
		return STATE_ID;
	}

	@Override
	public StateResult run() throws ControlFlowException {

		try {

			final IBuilder<FinalPingModuleContext> contextBuilder = new FinalPingModuleContextBuilder();

			final FinalPingModuleContext moduleContext = contextBuilder.build();

			// The module's return value is discarded, and the controller below is created without
			// any input from it.
			new FinalPingModule(moduleContext).run();

			final State78FinalPingController controller = new State78FinalPingController();
			final StateResult stateResult = controller.calculate();
			return stateResult;
		} catch (EcuBlServiceException | BuilderException e) {

			// ControlFlowException is not caught here and reaches the caller of run.
			return getDefaultExitRunnerStateResult(e);
		}
	}

}
