/*
 * Runs the DBL cache check as one SCN state. CheckDblCacheModuleContextBuilder provides the
 * context, CheckDblCacheModule executes with it, and CheckDblCacheController turns the module
 * result into the next StateResult. Builder and service failures become the default exit result.
 */
package com.ixtatia.ib.statemachine.scn;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.scn.modules.checkDblCache.CheckDblCacheModule;
import com.ixtatia.ib.scn.modules.checkDblCache.CheckDblCacheModuleContext;
import com.ixtatia.ib.scn.modules.checkDblCache.CheckDblCacheModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractStateNew;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.WorkingData;
import com.ixtatia.ib.statemachine.scn.controller.CheckDblCacheController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State20CheckDblCache extends AbstractStateNew {
	/**
	 * The {@link State} id, value: {@value}.
	 */
	private static final int STATE_ID = 50800;

	/**
	 * Returns 50800, the value of STATE_ID.
	 */
	@Override
	public int getStateId() {
		return STATE_ID;
	}

	/**
	 * Follows the shared state pattern of build, run, calculate in that order, with new objects on
	 * every call. This state keeps no fields, so repeated runs do not influence each other.
	 */
	@Override
	public StateResult run() throws ControlFlowException {
		try {
		    // create modul context 
			final IBuilder<CheckDblCacheModuleContext> contextBuilder = new CheckDblCacheModuleContextBuilder();
			final CheckDblCacheModuleContext moduleContext = contextBuilder.build();
			
			// create and execute modul
			final IModule<ModuleResult> module = new CheckDblCacheModule(moduleContext);
			final ModuleResult moduleResult = module.run();
			
			// calculate result
			final IStateController controller = new CheckDblCacheController(moduleResult);
			final StateResult stateResult = controller.calculate();
			return stateResult;
			
		} catch (BuilderException | EcuBlServiceException e) {
			// Only BuilderException and EcuBlServiceException are converted here, through
			// getDefaultExitRunnerStateResult. A ControlFlowException and unchecked exceptions
			// leave run.
			return this.getDefaultExitRunnerStateResult(e);
		}
	}

}
