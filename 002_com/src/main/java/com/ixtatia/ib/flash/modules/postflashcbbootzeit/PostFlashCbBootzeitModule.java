/*
 * Calls a control-tree callback for one ECU and turns its result into a ModuleResult. If the
 * result type counts as a success by default, the module passes directly. Otherwise the failure is
 * added to error statistics for the POST_FLASH_CB_BOOTZEIT step and CB_RESET_FAILED is added as
 * the flash result. An ECU error controller built from the context's name and tree id then decides
 * the final result. No task result is recorded here.
 */
package com.ixtatia.ib.flash.modules.postflashcbbootzeit;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerEcuCB;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.india.aqualogger.constants.AquaErrorStatisticsProcessStep;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class PostFlashCbBootzeitModule implements IModule<ModuleResult> {

	private static final IBProtocol logger = IBProtocol.getLogger(PostFlashCbBootzeitModule.class);

	private final PostFlashCbBootzeitModuleContext moduleContext;

	PostFlashCbBootzeitModule(PostFlashCbBootzeitModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public ModuleResult run() throws ControlFlowException {

		final ControlTreeResult ctResult = moduleContext.callControlTree();

		return processResult(ctResult);
	}

	private ModuleResult processResult(final ControlTreeResult ctResult) throws ControlFlowException {
		ModuleResult moduleResult;
		if (ctResult.getResultType().isPerDefaultSuccess()) {
			logger.info("Result from callback is " + ctResult.getResultType()
					+ " - ok, pass.");
			moduleResult = new ModuleResult(ModuleResultType.PASSED);
		} else {
			// Error statistics and the flash result are recorded before the controller runs, so
			// they are already in place if the controller throws.
			moduleContext.addFlashErrorByCbResult(AquaErrorStatisticsProcessStep.POST_FLASH_CB_BOOTZEIT, ctResult);
			moduleContext.addFlashResult(FlashResult.CB_RESET_FAILED);
			moduleResult = new StandardErrorControllerEcuCB(moduleContext.getDiogenesName(), moduleContext.getTreeId()).calculateModuleResult(ctResult);
		}
		return moduleResult;
	}
}
