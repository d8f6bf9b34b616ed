/*
 * Runs the reset callback one ECU at a time for each ECU whose flash status is started, collecting
 * the results in a map keyed by ECU. The map then goes to a generic ECU disable module together
 * with the module-result rule. That module's single result becomes both the step's result and its
 * task result. Within one run call the ECUs are handled sequentially, in list order.
 */
package com.ixtatia.ib.flash.modules.postflashsinglereset;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.context.StandardModuleContextForParallel;
import com.ixtatia.ib.flash.util.DisableModuleContext;
import com.ixtatia.ib.flash.util.DisableModuleContextBuilder;
import com.ixtatia.ib.flash.util.FlashEcuDisableModule;
import com.ixtatia.ib.flash.util.FlashResultRuleCreator;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;

public class PostFlashSingleResetEcuModuleForParallel implements IModule<ModuleResult> {
	private final StandardModuleContextForParallel moduleContext;

	public PostFlashSingleResetEcuModuleForParallel(final StandardModuleContextForParallel moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public ModuleResult run() throws ControlFlowException {
		Map<IEcuBl, ModuleResult> resultMap = Maps.newHashMap();

		// An empty list still reaches the disable module, with an empty map.
		List<IEcuBl> ecusToReset = moduleContext.getEcusWithFlashStatusStarted();
		for (IEcuBl singleEcuToReset : ecusToReset) {
			ModuleResult moduleResult = runModuleFor(singleEcuToReset);
			resultMap.put(singleEcuToReset, moduleResult);
		}

		DisableModuleContext disableModuleContext = new DisableModuleContextBuilder().build();
		FlashEcuDisableModule<ModuleResult> disableModule = new FlashEcuDisableModule<>(
				disableModuleContext, FlashResultRuleCreator.createRule4ModuleResult(), resultMap,
				FlashTask.PostFlashSingleResetEcuDisableModule);

		// The disable module's result, not any single ECU's result, is what gets recorded and
		// returned.
		ModuleResult moduleResult = disableModule.run();
		moduleContext.addTaskResult(FlashTask.PostFlashSingleResetEcuModuleForParallel, moduleResult);
		return moduleResult;
	}

	private ModuleResult runModuleFor(IEcuBl ecu) throws ControlFlowException {
		// This local moduleContext shadows the parallel context field, and each ECU gets its own
		// freshly built reset context.
		PostFlashCbSingleResetModuleContext moduleContext = new PostFlashSingleResetEcuModuleContextBuilder(ecu).build();
		PostFlashSingleResetEcuModuleForSequential module = new PostFlashSingleResetEcuModuleForSequential(moduleContext);
		ModuleResult moduleResult = module.run();
		return moduleResult;
	}
}
