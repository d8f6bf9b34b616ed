/*
 * Runs the final ping step for the mbos flow. It builds the final ping context, runs the module,
 * then lets this package's State78FinalPingController compute the next StateResult. Failures from
 * the builder or the ECU service become the default exit result, and nothing is logged for them.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.main.modules.finalping.FinalPingModule;
import com.ixtatia.ib.main.modules.finalping.FinalPingModuleContext;
import com.ixtatia.ib.main.modules.finalping.FinalPingModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractStateNew;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.WorkingData;
import com.ixtatia.ib.statemachine.main.mbos.controller.State78FinalPingController;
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

			// The module result is discarded, and the controller is constructed with no arguments.
			new FinalPingModule(moduleContext).run();

			final State78FinalPingController controller = new State78FinalPingController();
			final StateResult stateResult = controller.calculate();
			return stateResult;
		} catch (EcuBlServiceException | BuilderException e) {

			// ControlFlowException is not caught and reaches the caller of run.
			return getDefaultExitRunnerStateResult(e);
		}
	}

}
