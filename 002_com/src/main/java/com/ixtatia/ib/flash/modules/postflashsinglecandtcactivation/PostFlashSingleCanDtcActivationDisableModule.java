/*
 * Sets up the generic ECU disable module for the CAN DTC activation step. It hands the base class
 * the per-ECU results map, the module-result rule and the flash service client, tagged with this
 * step's own disable task.
 */
package com.ixtatia.ib.flash.modules.postflashsinglecandtcactivation;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.can.FlashCanDtcModuleContextForParallel;
import com.ixtatia.ib.flash.util.FlashEcuBlDisableModule;
import com.ixtatia.ib.flash.util.FlashResultRuleCreator;

import java.util.Map;

public class PostFlashSingleCanDtcActivationDisableModule extends FlashEcuBlDisableModule<ModuleResult> {

	private static final FlashTask FLASH_TASK = FlashTask.PostFlashSingleCanDtcActivationDisableModule;

	public PostFlashSingleCanDtcActivationDisableModule(
			Map<IEcuBl, ModuleResult> resultMap,
			FlashCanDtcModuleContextForParallel moduleContextForParallel) {
		// Of the whole parallel context, only its flash service client is passed on.
		super(FlashResultRuleCreator.createRule4ModuleResult(), resultMap, moduleContextForParallel.getFlashServiceClient(), FLASH_TASK);
	}
}
