/*
 * Runs the CVN-for-redoc step for the current ECU. It first clears the stored CVN presentation
 * value, then runs the ECU processing through the context. The boolean outcome becomes a passed or
 * FAILED_IGNORE_ERROR result, which is recorded as the GetCvnForRedocModule task result and
 * returned.
 */
package com.ixtatia.ib.scn.modules.getCvnForRedoc;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class GetCvnForRedocModule implements IModule<ModuleResult>{

	private static final IBProtocol logger = IBProtocol.getLogger(GetCvnForRedocModule.class);
	private final GetCvnForRedocModuleContext moduleContext;

	public GetCvnForRedocModule(GetCvnForRedocModuleContext moduleContext) {
		this.moduleContext = moduleContext;
		
	}

	@Override
	public ModuleResult run() throws ControlFlowException {
		
		try {
			// A DataAccessException while clearing is only logged, so processing still runs. A
			// ControlFlowException is not caught and ends run() before any result is recorded.
			moduleContext.resetCvnPresentationValue();
		} catch (DataAccessException e) {
			logger.error(e.getMessage(), e);
		}
		
		ModuleResult moduleResult;
		if (moduleContext.processEcu()) {
			moduleResult = new ModuleResult(ModuleResultType.PASSED);
		} else {
			moduleResult = new ModuleResult(ModuleResultType.FAILED_IGNORE_ERROR);
		}
		
		moduleContext.addTaskResult(ScnTask.GetCvnForRedocModule, moduleResult);
		
		return moduleResult;
	}

}
