/*
 * Reads one value by service within the SCN flow, using the MBSNR variants of the shared parts.
 * GetByServiceModuleContextBuilderMBSNR builds the context, the shared GetByServiceModule runs
 * with it, and GetScnByServiceControllerMBSNR maps the module result to the next StateResult.
 * Builder and service failures become the default exit result.
 */
package com.ixtatia.ib.statemachine.scn;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.scn.modules.getbyservice.context.GetByServiceModuleContextBuilderMBSNR;
import com.ixtatia.ib.scn.modules.getbyservice.context.IGetByServiceModuleContext;
import com.ixtatia.ib.scn.modules.getbyservice.module.GetByServiceModule;
import com.ixtatia.ib.statemachine.AbstractStateNew;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.WorkingData;
import com.ixtatia.ib.statemachine.scn.controller.GetScnByServiceControllerMBSNR;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State101GetMbSnrByService extends AbstractStateNew {
	/**
	 * The {@link State} id, value: {@value}.
	 */
	private static final int STATE_ID = 50300;

	/**
	 * Returns 50300, the value of STATE_ID.
	 */
	@Override
	public int getStateId() {
		return STATE_ID;
	}

	/**
	 * The module class is the same one used by the VIN, SCN and CS states. Only the builder and
	 * the controller carry the MBSNR suffix, so the two must be kept as a matching pair.
	 */
	@Override
	public StateResult run() throws ControlFlowException {
		try {
		    // create modul context 
			final IBuilder<IGetByServiceModuleContext> contextBuilder = new GetByServiceModuleContextBuilderMBSNR();
			final IGetByServiceModuleContext moduleContext = contextBuilder.build();
			
			// create and execute modul
			final IModule<ModuleResult> module = new GetByServiceModule(moduleContext);
			final ModuleResult moduleResult = module.run();
			
			// calculate result
			final IStateController controller = new GetScnByServiceControllerMBSNR(moduleResult);
			final StateResult stateResult = controller.calculate();
			return stateResult;
			
		} catch (BuilderException | EcuBlServiceException e) {
			// Only BuilderException and EcuBlServiceException are caught here, and they become the
			// inherited default exit result. A ControlFlowException passes through to the caller.
			return this.getDefaultExitRunnerStateResult(e);
		}
	}

}
