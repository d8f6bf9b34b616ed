/*
 * Supplies the VUM runner with a fixed start state, State10GetVui, and a fixed final state,
 * State99TidyUpVum. It hands the given title, the name "VUM-STATEMACHINE" and the service client
 * to the base context.
 */
package com.ixtatia.ib.statemachine.vum;

import com.ixtatia.ib.common.runner.AbstractStartupRunnerContext;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.statemachine.IState;

public class StartupRunnerVumContext extends AbstractStartupRunnerContext {

	/**
	 * Held as class constants, so every instance of this context reports the same start and final
	 * states.
	 */
	private static final Class<State10GetVui> startStateClass = State10GetVui.class;
	private static final Class<State99TidyUpVum> finalStateClass = State99TidyUpVum.class;

	public StartupRunnerVumContext(String title,ICommonServiceClient commonServiceClient) {
		super(title,"VUM-STATEMACHINE",commonServiceClient);

	}

	@Override
	public IEcuBl getCurrentEcuBl() {
		// This context holds no current IEcuBl, so callers of getCurrentEcuBl must handle null.
		return null;
	}

	@Override
	public Class<? extends IState> getDefaultStartStateClass() {
		return startStateClass;
	}

	@Override
	public Class<? extends IState> getDefaultFinalStateClass() {
		return finalStateClass;
	}

}
