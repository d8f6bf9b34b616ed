/*
 * Runs the CB_BEFORE_REDOCUMENTATION control-tree callback for the ECUs chosen for
 * redocumentation, unless redocumentation is disabled in the process model. All service access
 * goes through SetCacheModuleContext. run first records performance info, then builds a PASSED or
 * FAILED ModuleResult and registers it as the SetCacheModule task result before returning it.
 */
package com.ixtatia.ib.main.modules.setRedocCache;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class SetCacheModule implements IModule<ModuleResult> {
	private static final IBProtocol logger = IBProtocol.getLogger(SetCacheModule.class);

	private final SetCacheModuleContext moduleContext;

	public SetCacheModule(SetCacheModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}
	
	@Override
	public ModuleResult run() throws ControlFlowException {
		logger.trace("Input: " + moduleContext);
		moduleContext.addPerformanceModuleInfos();

		final ModuleResult moduleResult;
		// When redocumentation is disabled, the callback is not invoked and the module still
		// reports PASSED.
		if (moduleContext.isRedocumentationDisabled()) {
			logger.info("Redocumentation deactivated. Skipping execution of 'CB - Before Redocumentation'.");
			moduleResult = new ModuleResult(ModuleResultType.PASSED);
		} else {
			final List<IEcuBl> ecusForRedocumentation = moduleContext.getEcusForRedocumentation();
			logger.trace("ECUs for redocumentation = " + ecusForRedocumentation);
			final ControlTreeResultsForEcus ctResultsForEcus = moduleContext.callControlTree(ecusForRedocumentation,
					IsLocalCallbacks.CB_BEFORE_REDOCUMENTATION);
			// Only the control tree's default-success flag decides the outcome; the per-ECU
			// details in ctResultsForEcus are not inspected here.
			final ModuleResultType type = ctResultsForEcus.isPerDefaultSuccess() ? ModuleResultType.PASSED
					: ModuleResultType.FAILED;
			moduleResult = new ModuleResult(type);
		}

		logger.debug("Returning result: " + moduleResult);

		// Both branches reach this line, so the task result is recorded whether or not the
		// callback ran.
		moduleContext.addTaskResult(MainTask.SetCacheModule, moduleResult);
		return moduleResult;
	}

}
