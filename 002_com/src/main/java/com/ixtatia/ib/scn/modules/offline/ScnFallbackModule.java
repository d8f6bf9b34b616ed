/*
 * Runs the offline SCN fallback step for one ECU. It shows the fallback GUI through its context
 * and maps the user's reaction to a module result. Whenever run completes normally, it records
 * that result under ScnTask.OfflineModule before returning it. An EcuContextException becomes a
 * FAILED result carrying the exception, while a ControlFlowException propagates and leaves no task
 * result recorded.
 */
package com.ixtatia.ib.scn.modules.offline;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class ScnFallbackModule implements IModule<ModuleResult> {

    private static final IBProtocol logger = IBProtocol.getLogger(ScnFallbackModule.class);

	private final ScnFallbackModuleContext moduleContext;
	
	public ScnFallbackModule(ScnFallbackModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public ModuleResult run() throws ControlFlowException {
		ModuleResult moduleResult;
		
		try {
			logger.info("SCN - Execute tree for Offline SCN data request.");
			final ScnFallBackGuiReaction guiReaction = moduleContext.getGuiFallBackReaction();
			moduleResult = processGuiReaction(guiReaction);
		} catch (EcuContextException e) {
			logger.error(e.getMessage(), String.valueOf(e.getError()), e);
			moduleResult = new ModuleResult(ModuleResultType.FAILED, e);
		}
		
		moduleContext.addTaskResult(ScnTask.OfflineModule, moduleResult);
		
		return moduleResult;
	}

	private ModuleResult processGuiReaction(ScnFallBackGuiReaction guiReaction) {
		ModuleResult moduleResult;
		switch (guiReaction) {
		case SCN_FALLBACK_PASSED:
			moduleResult = new ModuleResult(ModuleResultType.PASSED);
			break;
		// Any reaction other than SCN_FALLBACK_PASSED, which today means SCN_FALLBACK_ABORTED,
		// becomes FAILED_USER_ABORT. A null reaction makes the switch throw NullPointerException.
		default:
			moduleResult = new ModuleResult(ModuleResultType.FAILED_USER_ABORT);
		}
		return moduleResult;
	}
}
