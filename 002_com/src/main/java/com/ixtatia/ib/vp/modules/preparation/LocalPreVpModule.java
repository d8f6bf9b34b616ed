/*
 * Runs the VP preparation step. It builds a VpPreparator from a context made by
 * LocalPreVpModuleContext, executes it, and lets VpPreparationResultHandler turn the outcome into
 * a VpPreparationResult. On both the normal and the failure path, the result is recorded as the
 * VP_PREPARATION task result before it is returned.
 */
package com.ixtatia.ib.vp.modules.preparation;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.vp.results.VpPreparationModuleResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class LocalPreVpModule implements IModule<VpPreparationResult> {

	private static final IBProtocol logger = IBProtocol.getLogger(LocalPreVpModule.class);

	private final LocalPreVpModuleContext moduleContext;

	public LocalPreVpModule(LocalPreVpModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public VpPreparationResult run() throws ControlFlowException {

		VpPreparationResult moduleResult;

		try {
			final VpPreparatorContext vpPreparatorContext = moduleContext.createVpPreperatorContext();
			final VpPreparator vpPreparator = new VpPreparator(vpPreparatorContext);
			final VpPreparationModuleResult<List<IEcuBl>> prepVpModuleResult = vpPreparator.execute();

			moduleResult = new VpPreparationResultHandler(moduleContext).handle(prepVpModuleResult);

		} catch (EcuBlServiceException e) {
			logger.error(e.getMessage(), e.getError(), e);
			moduleResult = new VpPreparationResult(new ModuleResult(ModuleResultType.FAILED, e.getError(), e));
		}

		// Runs on both the normal and the failure path, so the task gets a result unless a
		// ControlFlowException escapes first.
		moduleContext.addResult(VpTask.VP_PREPARATION, moduleResult.getModuleResult());
		return moduleResult;
	}
}
