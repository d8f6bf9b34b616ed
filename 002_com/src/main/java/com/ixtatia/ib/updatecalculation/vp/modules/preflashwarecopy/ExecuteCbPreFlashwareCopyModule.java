/*
 * Runs the pre-flashware-copy callback tree over the enabled IB scope ECUs and turns its outcome
 * into a module result. If there are no enabled ECUs, the tree is not called and the result is
 * FAILED with VP_EMPTY_LIST. A default success gives PASSED. Otherwise the multi-ECU standard
 * error controller decides the result, and any result other than PASSED also writes an error VP
 * process result. Every path that returns records the result under VP_PRE_FLASHWARE_COPY.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.preflashwarecopy;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerContext;
import com.ixtatia.ib.common.controller.StandardErrorControllerMultiEcuCB;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.VpResultContainer;
import com.ixtatia.ib.updatecalculation.vp.util.VpResultCalculator;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class ExecuteCbPreFlashwareCopyModule implements IModule<ModuleResult> {
	private static final IBProtocol logger = IBProtocol.getLogger(ExecuteCbPreFlashwareCopyModule.class);
	
	private final ExecuteCbPreFlashwareCopyModuleContext moduleContext;

	public ExecuteCbPreFlashwareCopyModule(ExecuteCbPreFlashwareCopyModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}
	
	@Override
	public ModuleResult run() throws ControlFlowException {
		ModuleResult moduleResult;
		// This check and the later tree call each ask the common service client for the enabled
		// list.
		boolean areNoEnabledEcusGiven = moduleContext.areNoEnabledEcusGiven();
		if (areNoEnabledEcusGiven) {
			logger.error("No more enabled ib scope ecus found in list from vp manager!");
			IbError ibError = moduleContext.buildIbErrorWithDefinition(IbErrorCodesFlash.VP_EMPTY_LIST);
			moduleResult = new ModuleResult(ModuleResultType.FAILED, ibError);
		} 
		else {
			logger.info("Trying to run PRE_FLASHWARE_COPY for Ecus");
			ControlTreeResultsForEcus ctResultForEcus = moduleContext.callControlTreeForEnabledEcus(IsLocalCallbacks.CB_PROGRAMMING_PRE_FLASHWARE_COPY);

            // On default success the error controller is skipped, and the stored VP result is left
            // unchanged.
            if(ctResultForEcus.isPerDefaultSuccess()) {
            	moduleResult = new ModuleResult(ModuleResultType.PASSED);
            }
        	else 
            {
        		StandardErrorControllerContext standardErrCtrlContext = moduleContext.createStandardErrorControllerContext();
            	// The controller may still return PASSED for a result that is not a default
            	// success. In that case the VP result is not overwritten.
            	moduleResult = new StandardErrorControllerMultiEcuCB(standardErrCtrlContext, IsLocalCallbacks.CB_PROGRAMMING_PRE_FLASHWARE_COPY).calculateModuleResult(ctResultForEcus);
        		if (moduleResult.getType() != ModuleResultType.PASSED) {
        			// The error process result is derived from the same tree results that the
        			// controller judged.
        			VpResultContainer.VpProcessResult vpProcessResult = VpResultCalculator.calculateErrorVpProcessResult(ctResultForEcus);
            		moduleContext.setVpResult(vpProcessResult);
        		}
            }
			logger.info("PreFlashwareCopyModuleResult: moduleResult = " + moduleResult + ", controlTreeResultsForEcus = " + ctResultForEcus);
		}
		
		// Reached from both the empty-list branch and the tree branch. It is skipped only when a
		// ControlFlowException leaves run early.
		moduleContext.addResult(VpTask.VP_PRE_FLASHWARE_COPY, moduleResult);
        return moduleResult;
	}
}
