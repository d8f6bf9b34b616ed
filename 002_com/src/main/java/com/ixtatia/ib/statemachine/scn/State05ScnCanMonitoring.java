/*
 * Runs one SCN state. ScnCanMonitoringModuleContextBuilder builds the module context,
 * State05ScnCanMonitoringModule runs with that context, and ScnCanMonitoringController turns the
 * module's result into the StateResult that run returns. A builder or service failure becomes the
 * default exit result rather than an exception.
 */
package com.ixtatia.ib.statemachine.scn;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.scn.modules.canmonitoring.ScnCanMonitoringModuleContext;
import com.ixtatia.ib.scn.modules.canmonitoring.ScnCanMonitoringModuleContextBuilder;
import com.ixtatia.ib.scn.modules.canmonitoring.State05ScnCanMonitoringModule;
import com.ixtatia.ib.statemachine.AbstractStateNew;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.WorkingData;
import com.ixtatia.ib.statemachine.scn.controller.ScnCanMonitoringController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State05ScnCanMonitoring extends AbstractStateNew {
	/**
	 * The {@link State} id, value: {@value}.
	 */
	private static final int STATE_ID = 50150;

	/**
	 * Returns the constant 50150 held in STATE_ID.
	 */
	@Override
	public int getStateId() {
		return STATE_ID;
	}

	/**
	 * Each step feeds the next: context, then module result, then state result. A new builder,
	 * module and controller are created on every call, so nothing carries over from one run to the
	 * next.
	 */
	@Override
	public StateResult run() throws ControlFlowException {
		try {
		    // create modul context 
			final IBuilder<ScnCanMonitoringModuleContext> contextBuilder = new ScnCanMonitoringModuleContextBuilder();
			final ScnCanMonitoringModuleContext moduleContext = contextBuilder.build();
			
			// create and execute modul
			final IModule<ModuleResult> module = new State05ScnCanMonitoringModule(moduleContext);
			final ModuleResult moduleResult = module.run();
			
			// calculate result
			final IStateController controller = new ScnCanMonitoringController(moduleResult);
			final StateResult stateResult = controller.calculate();
			return stateResult;
			
		} catch (BuilderException | EcuBlServiceException e) {
			// A BuilderException or EcuBlServiceException thrown anywhere in the try block is
			// turned into a result by the inherited getDefaultExitRunnerStateResult. A
			// ControlFlowException or any unchecked exception is not caught and leaves run.
			return this.getDefaultExitRunnerStateResult(e);
		}
	}

}
