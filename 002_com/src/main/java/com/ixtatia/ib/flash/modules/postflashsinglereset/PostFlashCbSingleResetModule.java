/*
 * Calls the reset control tree callback for one ECU through its context and maps the callback
 * result to a ModuleResult. The decision turns on isPerDefaultSuccess of the callback result type.
 * Success gives PASSED with an info log. Anything else records error statistics and a CB reset
 * failure, then lets an ECU-level error controller pick the result.
 */
package com.ixtatia.ib.flash.modules.postflashsinglereset;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerEcuCB;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.india.aqualogger.constants.AquaErrorStatisticsProcessStep;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Calls the reset control tree callback for a single ECU and evaluates its result.
 */
class PostFlashCbSingleResetModule implements IModule<ModuleResult> {
	private static final IBProtocol logger = IBProtocol.getLogger(PostFlashCbSingleResetModule.class);
	private final PostFlashCbSingleResetModuleContext moduleContext;

	PostFlashCbSingleResetModule(PostFlashCbSingleResetModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public ModuleResult run() throws ControlFlowException {
		ControlTreeResult ctResult = moduleContext.callControlTree();
		return processResult(ctResult);
	}

	private ModuleResult processResult(ControlTreeResult ctResult) throws ControlFlowException {
		ModuleResult moduleResult;
		// Only the result type's isPerDefaultSuccess flag is checked; no other detail of the
		// callback result affects the pass path.
		if (ctResult.getResultType().isPerDefaultSuccess()) {
			logger.info("Result from callback is " + ctResult.getResultType() + " - ok, pass.");
			moduleResult = new ModuleResult(ModuleResultType.PASSED);
		} else {
			// Both records are written before the error controller runs, so they exist whatever
			// result it calculates.
			moduleContext.addFlashErrorByCbResult(AquaErrorStatisticsProcessStep.POST_FLASH_CB_RESET_AFTER_PROGRAMMING, ctResult);
			moduleContext.addFlashResult(FlashResult.CB_RESET_FAILED);
			// The ECU-level controller is built from the context's getDiogenesName value and tree
			// id and then given the callback result.
			moduleResult = new StandardErrorControllerEcuCB(moduleContext.getDiogenesName(),
					moduleContext.getTreeId()).calculateModuleResult(ctResult);
		}
		return moduleResult;
	}

}
