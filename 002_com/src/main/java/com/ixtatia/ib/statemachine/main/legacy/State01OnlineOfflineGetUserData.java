/*
 * Runs the login step of the main state machine. It builds the login module context, runs the
 * module, and hands the module result to a controller that turns it into the StateResult returned.
 * Builder and ECU service failures are logged and end the state through the default exit result. A
 * ControlFlowException is not caught and propagates to the caller.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.IModul;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.main.modules.onlineofflinegetuserdata.OnlineOfflineGetUserDataPerformLoginModule;
import com.ixtatia.ib.main.modules.onlineofflinegetuserdata.OnlineOfflineGetUserDataPerformLoginModuleContext;
import com.ixtatia.ib.main.modules.onlineofflinegetuserdata.OnlineOfflineGetUserDataPerformLoginModuleContextBuilder;
import com.ixtatia.ib.main.modules.onlineofflinegetuserdata.OnlineOfflineGetUserDataPerformLoginModuleResult;
import com.ixtatia.ib.statemachine.AbstractState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.WorkingData;
import com.ixtatia.ib.statemachine.main.legacy.controller.OnlineOfflineGetUserDataPerformLoginController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * The State OnlineOfflineGetUserData runs the perform login module and
 * evaluates its result.<br>
 */
public class State01OnlineOfflineGetUserData extends AbstractState {

	/**
	 * Fixed identifier returned by getStateId; the mbos variant of this state uses the same value.
	 */
	private static final int STATE_ID = 10530;

	@Override
	public int getStateId() {
		return STATE_ID;
	}

	private static IBProtocol logger = IBProtocol.getLogger(State01OnlineOfflineGetUserData.class);

	public State01OnlineOfflineGetUserData() {
		super();
	}

	@Override
	public StateResult run(final WorkingData stateWorkingData) throws ControlFlowException {
		try {
			// A new builder and context are created on every run, so nothing is carried over
			// between runs.
			final IBuilder<OnlineOfflineGetUserDataPerformLoginModuleContext> builder = new OnlineOfflineGetUserDataPerformLoginModuleContextBuilder();
			final OnlineOfflineGetUserDataPerformLoginModuleContext moduleContext = builder.build();

			final IModul<OnlineOfflineGetUserDataPerformLoginModuleResult> module = new OnlineOfflineGetUserDataPerformLoginModule(
					moduleContext);
			final OnlineOfflineGetUserDataPerformLoginModuleResult modulResult = module.run();

			// The controller decides the next state from the module result it receives here.
			final IStateController<StateResult> controller = new OnlineOfflineGetUserDataPerformLoginController(
					modulResult);
			final StateResult stateResult = controller.calculate();

			return stateResult;
		} catch (EcuBlServiceException | BuilderException e) {
			logger.error(e.getMessage(), e);
			return getDefaultExitRunnerStateResult(e);
		}
	}

}
