/*
 * Supplies a VUM startup module with thread info registered for the VUM runner, the shared common
 * client and the action step, plus accessors for the state machine manager and the runner context.
 */
package com.ixtatia.ib.vum;

import com.ixtatia.ib.common.runner.IbRunner;
import com.ixtatia.ib.common.runner.StartupModulThreadContext;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.main.types.IIbActionStep;
import com.ixtatia.ib.statemachine.StatemachineManager;
import com.ixtatia.ib.statemachine.vum.StartupRunnerVumContext;

public class VumStartupModuleContext extends StartupModulThreadContext{

	public VumStartupModuleContext(ICommonServiceClient commonServiceClient, IIbActionStep ibActionStep) {
		// The thread info is created from the client before the super call completes, tagged with
		// the VUM runner.
		super(commonServiceClient.createIbThreadInfo(IbRunner.VUM), commonServiceClient, ibActionStep, null);
	}

	StatemachineManager getStatemachineManager() {
		return commonServiceClient.getIbManager().getStatemachineManager();
	}

	StartupRunnerVumContext createStartupRunnerVumContext(String title) {
		return new StartupRunnerVumContext(title, commonServiceClient);
	}
	
}
