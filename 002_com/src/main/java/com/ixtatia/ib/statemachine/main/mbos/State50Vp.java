/*
 * Runs the VP startup step of the main state machine. A freshly built module context feeds the VP
 * startup module, and its result goes to a controller that computes the returned StateResult.
 * Builder and ECU service failures become the default exit result without logging, and
 * ControlFlowException is passed on to the caller.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.main.modules.vpstartup.VpStartupModule;
import com.ixtatia.ib.main.modules.vpstartup.VpStartupModuleContext;
import com.ixtatia.ib.main.modules.vpstartup.VpStartupModuleContextBuilder;
import com.ixtatia.ib.main.modules.vpstartup.VpStartupModuleResult;
import com.ixtatia.ib.statemachine.AbstractStateNew;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.WorkingData;
import com.ixtatia.ib.statemachine.main.legacy.controller.VpStartupController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State50Vp extends AbstractStateNew {

	private static final int STATE_ID = 11700;

	@Override
	public int getStateId() {
		return STATE_ID;
	}

	/**
	 * Constructor
	 */
	public State50Vp() {
		super();
	}

	@Override
	public StateResult run() throws ControlFlowException {

		try {

			final IBuilder<VpStartupModuleContext> builder = new VpStartupModuleContextBuilder();
			final VpStartupModuleContext moduleContext = builder.build();

			final IModule<VpStartupModuleResult> module = new VpStartupModule(moduleContext);
			final VpStartupModuleResult vpStartupModuleResult = module.run();

			// The controller comes from the legacy controller package even though this state lives
			// in mbos; it is held through the raw IStateController type, so calculate is called
			// without a generic type argument.
			final IStateController controller = new VpStartupController(vpStartupModuleResult);
			final StateResult stateResult = controller.calculate();

			return stateResult;
		} catch (EcuBlServiceException | BuilderException e) {

			return getDefaultExitRunnerStateResult(e);
		}

	}

}
