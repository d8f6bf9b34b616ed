/*
 * Registers the VUM state classes with the base runner: the context's start state, then VUI
 * registration, report evaluation and failed flash-file copy, and finally the context's final
 * state.
 */
package com.ixtatia.ib.statemachine.vum;

import com.ixtatia.ib.common.runner.AbstractStartupRunner;

public class StartupRunnerVum extends AbstractStartupRunner {
	
	
	
	public StartupRunnerVum(StartupRunnerVumContext startupRunnerVumContext) {
		super(startupRunnerVumContext);
	}

	@Override
	public boolean initRunner()   {
		
		// The start and final classes come from the context, so StartupRunnerVumContext decides
		// which states open and close this run.
		registerStateClass(context.getDefaultStartStateClass());
		registerStateClass(State15RegisterVuiOnVum.class);
		registerStateClass(State17EvalVumReport.class);
		registerStateClass(State20CopyFailedVumEcuFlashFiles.class);
		
		
		registerStateClass(context.getDefaultFinalStateClass());
		
		return true;
	}

	@Override
	protected void saveRunnerSpecificErrorResult()  {
		// Nothing to be done here
	}

}
