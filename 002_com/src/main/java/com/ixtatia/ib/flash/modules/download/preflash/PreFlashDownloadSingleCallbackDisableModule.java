/*
 * Declares the package-private disable module that merges the map of per-ECU pre-download callback
 * results into one module result. It hands that map, a rule from FlashResultRuleCreator and its
 * own flash task id to FlashDisableModule.
 */
package com.ixtatia.ib.flash.modules.download.preflash;

import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.FlashDisableModule;
import com.ixtatia.ib.flash.util.DisableModuleContext;
import com.ixtatia.ib.flash.util.FlashResultRuleCreator;

import java.util.Map;

class PreFlashDownloadSingleCallbackDisableModule extends FlashDisableModule<PreFlashDownloadSingleEcuAuthorCallbackResult> {

	/**
	 * This id is separate from FlashTask.PreFlashDownloadSingleEcuAuthorCallbackModule, which each
	 * per-ECU run records itself.
	 */
	private static final FlashTask FLASH_TASK = FlashTask.PreFlashDownloadSingleCallbackDisableModule;

	PreFlashDownloadSingleCallbackDisableModule(final DisableModuleContext disableModuleContext,
			final Map<IEcuBl, PreFlashDownloadSingleEcuAuthorCallbackResult> resultMap) {
		super(disableModuleContext, resultMap,
				FlashResultRuleCreator.createRule4PreFlashDownloadSingleEcuAuthorCallbackResult(), FLASH_TASK);
	}

}
