/*
 * Runs the boot-time callback for each ECU whose flash status the shared context reports as
 * started, giving each its own freshly built context, and collects the results in a map. A generic
 * ECU disable module combines that map using the ModuleResult rule from FlashResultRuleCreator
 * under PostFlashCbBootzeitDisableModule. Its result is stored under
 * PostFlashCbBootzeitModuleForParallel and returned. An exception from any single ECU ends the run
 * before the disable step or task recording.
 */
package com.ixtatia.ib.flash.modules.postflashcbbootzeit;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.context.StandardModuleContextForParallel;
import com.ixtatia.ib.flash.util.DisableModuleContextBuilder;
import com.ixtatia.ib.flash.util.FlashEcuDisableModule;
import com.ixtatia.ib.flash.util.FlashResultRuleCreator;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;

public class PostFlashCbBootzeitModuleForParallel implements IModule<ModuleResult> {

	private final StandardModuleContextForParallel moduleContext;

	public PostFlashCbBootzeitModuleForParallel(final StandardModuleContextForParallel moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public ModuleResult run() throws ControlFlowException {

		// Only ECUs whose flashing has started are reset; all others stay out of the result map.
		final List<IEcuBl> ecusToReset = moduleContext.getEcusWithFlashStatusStarted();
		final Map<IEcuBl, ModuleResult> resultMap = Maps.newHashMap();

		for (final IEcuBl singleEcuToReset : ecusToReset) {
			ModuleResult moduleResult = runForEcu(singleEcuToReset);
			resultMap.put(singleEcuToReset, moduleResult);
		}

		// The rule and task identifier given here decide how per-ECU results are merged and under
		// which task the disable step reports.
		final FlashEcuDisableModule<ModuleResult> flashEcuDisableModule = new FlashEcuDisableModule<ModuleResult>(
				new DisableModuleContextBuilder().build(),
				FlashResultRuleCreator.createRule4ModuleResult(), resultMap, FlashTask.PostFlashCbBootzeitDisableModule);

		final ModuleResult moduleResult = flashEcuDisableModule.run();
		moduleContext.addTaskResult(FlashTask.PostFlashCbBootzeitModuleForParallel, moduleResult);
		return moduleResult;
	}

	private ModuleResult runForEcu(final IEcuBl ecuToReset) throws ControlFlowException {
		final PostFlashCbBootzeitModuleContext ecuModuleContext = new PostFlashCbBootzeitModuleContextBuilder(ecuToReset).build();
		final PostFlashCbBootzeitModule postFlashCbBootzeitModule = new PostFlashCbBootzeitModule(ecuModuleContext);
		final ModuleResult moduleResult = postFlashCbBootzeitModule.run();
		return moduleResult;
	}

}
