/*
 * Runs one pre-flashware-copy step. It fetches the enabled ib-scope ecus from the context and
 * fails early if there are none. Otherwise it runs the context's control tree over all of them in
 * one call and turns the outcome into a PreFlashwareCopyModuleResult. A default success yields
 * PASSED with no control-tree results attached. Any other outcome hands the verdict to
 * StandardErrorControllerEcuCB and attaches the raw control-tree results. The module keeps no
 * state between runs, and each run reads fresh data from the context.
 */
package com.ixtatia.ib.vp.modules.preflashwarecopy;

import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerEcuCB;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.types.ModulResultType;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class PreFlashwareCopyModule {
    private static final IBProtocol logger = IBProtocol.getLogger(PreFlashwareCopyModule.class);
    private final PreFlashwareCopyContext moduleContext;    
    
    public PreFlashwareCopyModule(PreFlashwareCopyContext moduleContext) {
        this.moduleContext = moduleContext;
    }
    
    public PreFlashwareCopyModuleResult run() throws ControlFlowException {
        final List<IEcu> enabledEcus = moduleContext.getEnabledIbScopeEcus();
        
        //sanity checks
        if (enabledEcus.isEmpty()) {
            // With an empty list the control tree is never called; the result is FAILED with the
            // VP_EMPTY_LIST error and no control-tree results.
            logger.error("No more enabled ib scope ecus found in list from vp manager!");
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesFlash.VP_EMPTY_LIST).build();
            return new PreFlashwareCopyModuleResult(new ModulResult(ModulResultType.FAILED, ibError));
        }        

        
        logger.info("Trying to run PRE_FLASHWARE_COPY for Ecus");
        // A single call covers every enabled ecu; a ControlFlowException from it escapes run
        // unchanged.
        ControlTreeResultsForEcus ctResultForEcus = moduleContext.callControlTreeForEcus(enabledEcus);
        PreFlashwareCopyModuleResult preFlashwareCopyModuleResult;
        if (ctResultForEcus.isPerDefaultSuccess())
        {
            preFlashwareCopyModuleResult = new PreFlashwareCopyModuleResult(new ModulResult(ModulResultType.PASSED));
        } else {            
            // The error controller, built from the context's diogenes name and tree id, decides
            // the ModulResult from the control-tree results instead of this method fixing the
            // result type.
            ModulResult modulResult = new StandardErrorControllerEcuCB(moduleContext.getDiogenesName(), moduleContext.getTreeId()).calculateModulResult(ctResultForEcus);
            preFlashwareCopyModuleResult = new PreFlashwareCopyModuleResult(modulResult);
            // Attached only on this branch, so getCtResultForEcus is empty after a default
            // success.
            preFlashwareCopyModuleResult.setCtResultForEcus(ctResultForEcus);            
        }
        return preFlashwareCopyModuleResult;

    }

}
