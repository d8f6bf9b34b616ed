/*
 * Runs the pre-download author callback for each ECU the context lists for flashing, one after
 * another on the calling thread, and merges the per-ECU results into one module result. For each
 * ECU, run builds a fresh context and a PreFlashDownloadSingleEcuAuthorCallbackModule and collects
 * the results keyed by ECU. It then passes the map to PreFlashDownloadSingleCallbackDisableModule
 * and records the merged result under its own flash task before returning it.
 */
package com.ixtatia.ib.flash.modules.download.preflash;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.context.StandardModuleContextForParallel;
import com.ixtatia.ib.flash.util.DisableModuleContext;
import com.ixtatia.ib.flash.util.DisableModuleContextBuilder;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;

/**
 * The {@link IModule} that runs the pre flash author callback for the
 * {@link IEcuBl ECU}s in the current flash run
 */
public class PreFlashDownloadSingleCallbackModuleForParallel implements IModule<ModuleResult> {

	private final StandardModuleContextForParallel moduleContext;

	public PreFlashDownloadSingleCallbackModuleForParallel(final StandardModuleContextForParallel moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public ModuleResult run() throws ControlFlowException {
		// A new map is made on each run, so results from an earlier run never leak in; with no
		// ECUs to flash, the disable module receives an empty map.
		Map<IEcuBl, PreFlashDownloadSingleEcuAuthorCallbackResult> resultMap = Maps.newHashMap();
		List<IEcuBl> ecusToFlash = moduleContext.getEcusToFlash();
		for (IEcuBl singeEcuToFlash : ecusToFlash) {
			// A ControlFlowException from any ECU ends the loop, and no merged result is recorded.
			PreFlashDownloadSingleEcuAuthorCallbackResult moduleResult = runModuleFor(singeEcuToFlash);
			// If the same ECU object appears twice in the list, the callback runs twice and only
			// the last result stays in the map.
			resultMap.put(singeEcuToFlash, moduleResult);
		}
		ModuleResult moduleResult = calculateModuleResult(resultMap);
		moduleContext.addTaskResult(FlashTask.PreFlashDownloadSingleCallbackModuleForParallel, moduleResult);
		return moduleResult;
	}

	private PreFlashDownloadSingleEcuAuthorCallbackResult runModuleFor(IEcuBl ecuToRun) throws ControlFlowException {

		PreFlashDownloadSingleEcuAuthorCallbackModuleContextBuilder builder = new PreFlashDownloadSingleEcuAuthorCallbackModuleContextBuilder(
				ecuToRun);
		PreFlashDownloadSingleEcuAuthorCallbackModuleContext ecuModuleContext = builder.build();
		PreFlashDownloadSingleEcuAuthorCallbackModule module = new PreFlashDownloadSingleEcuAuthorCallbackModule(
				ecuModuleContext);
		PreFlashDownloadSingleEcuAuthorCallbackResult moduleResult = module.run();
		return moduleResult;
	}

	private ModuleResult calculateModuleResult(Map<IEcuBl, PreFlashDownloadSingleEcuAuthorCallbackResult> resultMap) {

		DisableModuleContext disableModuleContext = new DisableModuleContextBuilder().build();
		ModuleResult moduleResult = new PreFlashDownloadSingleCallbackDisableModule(disableModuleContext, resultMap)
				.run();
		return moduleResult;
	}
}
