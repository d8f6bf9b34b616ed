package com.ixtatia.ib.flash.modules.download.flash;

import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.util.DisableModuleContext;
import com.ixtatia.ib.flash.util.FlashEcuDisableModule;
import com.ixtatia.ib.flash.util.FlashResultRuleCreator;

import java.util.Map;

/**
 * A module that disables ECUs using rules. See {@link FlashEcuDisableModule} for further details
 */
class FlashSingleEcuDisableModule extends FlashEcuDisableModule<FlashDownloadResult> {

	/**
	 * This is the task under which this module runs. The parallel post-flash module passes a
	 * different FlashTask to the same base class.
	 */
	private static final FlashTask FLASH_TASK = FlashTask.FlashSingleEcuDisableModule;

	FlashSingleEcuDisableModule(DisableModuleContext disableModuleContext, Map<IEcuBl, FlashDownloadResult> resultMap) {
		// analyzes the FlashDownload result of each ECU using the FlashDownloadResult rule
		super(disableModuleContext, FlashResultRuleCreator.createRule4FlashDownloadResult(), resultMap, FLASH_TASK);
	}

}
