/*
 * Runs pre-flash ECU preparation once for each ECU that the shared parallel context marks for
 * flashing, and collects the per-ECU results in a map. The whole map then goes to a disable
 * module, and its ModuleResult becomes the overall outcome. That outcome is stored as a task
 * result in the context before it is returned. Each ECU gets its own freshly built context and
 * module, so the result map is the only state shared between iterations.
 */
package com.ixtatia.ib.flash.modules.ecupreparation;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.context.StandardModuleContextForParallel;
import com.ixtatia.ib.flash.util.DisableModuleContext;
import com.ixtatia.ib.flash.util.DisableModuleContextBuilder;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;

public class PreFlashEcuPreparationModuleForParallel implements IModule<ModuleResult>{

	private final StandardModuleContextForParallel moduleContext;

	public PreFlashEcuPreparationModuleForParallel(final StandardModuleContextForParallel moduleContextForParallel) {
		moduleContext = moduleContextForParallel;
	}

	@Override
	public ModuleResult run() throws ControlFlowException, EcuBlServiceException {

		// Keyed by ECU: if the list holds the same ECU twice (by equals), the later result
		// replaces the earlier one.
		final Map<IEcuBl, PreFlashEcuPreparationResult> resultMap = Maps.newHashMap();

		final List<IEcuBl> ecuBlsToFlash = moduleContext.getEcusToFlash();

		// An exception from any ECU ends the loop, so neither the disable step nor the task result
		// recording runs.
		for (final IEcuBl ecuBl : ecuBlsToFlash) {
			final PreFlashEcuPreparationResult result = runModuleFor(ecuBl);
			resultMap.put(ecuBl, result);
		}

		final DisableModuleContext disableModuleContext = new DisableModuleContextBuilder().build();
		final PreFlashEcuPreparationDisableModule module = new PreFlashEcuPreparationDisableModule(disableModuleContext, resultMap);
		final ModuleResult moduleResult = module.run();

		moduleContext.addTaskResult(FlashTask.PreFlashEcuPreparationModuleForParallel, moduleResult);
		return moduleResult;
	}

	private PreFlashEcuPreparationResult runModuleFor(final IEcuBl ecu) throws ControlFlowException, EcuBlServiceException {
		final PreFlashEcuPreparationModuleContext moduleContextForEcu = new PreFlashEcuPreparationModuleContextBuilder(ecu).build();
		final PreFlashEcuPreparationModule module = new PreFlashEcuPreparationModule(moduleContextForEcu);
		return module.run();
	}
}
