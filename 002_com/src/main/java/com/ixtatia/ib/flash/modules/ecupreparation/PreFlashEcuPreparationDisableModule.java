/*
 * Declares the package-private disable module that merges the per-ECU preparation results into one
 * module result. It hands the result map, the rule from
 * FlashResultRuleCreator.createRule4PreFlashEcuPreparationResult and its own flash task id to
 * FlashDisableModule.
 */
package com.ixtatia.ib.flash.modules.ecupreparation;

import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.FlashDisableModule;
import com.ixtatia.ib.flash.util.DisableModuleContext;
import com.ixtatia.ib.flash.util.FlashResultRuleCreator;

import java.util.Map;

/**
 * The disable module for the pre flash {@link PreFlashEcuPreparationModule} run
 * per {@link IEcuBl ECU}
 */
class PreFlashEcuPreparationDisableModule extends FlashDisableModule<PreFlashEcuPreparationResult> {

	/**
	 * This id is separate from FlashTask.PreFlashEcuPreparationModule, which each per-ECU run
	 * records itself.
	 */
	private static final FlashTask FLASH_TASK = FlashTask.PreFlashEcuPreparationDisableModule;

	PreFlashEcuPreparationDisableModule(final DisableModuleContext disableModuleContext,
			final Map<IEcuBl, PreFlashEcuPreparationResult> resultMap) {
		super(disableModuleContext, resultMap, FlashResultRuleCreator.createRule4PreFlashEcuPreparationResult(),
				FLASH_TASK);
	}
}
