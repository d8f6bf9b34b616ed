/*
 * Runs the parallel post-flash DoIP Ethernet deactivation, collects one result per ECU, and hands
 * these results to FlashEcuDisableModule. The ModulResult from that module becomes this module's
 * result.
 */
package com.ixtatia.ib.flash.modules.doipethernetdeactivation;

import com.ixtatia.ib.common.IModul;
import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.util.DisableModuleContext;
import com.ixtatia.ib.flash.util.DisableModuleContextBuilder;
import com.ixtatia.ib.flash.util.FlashEcuDisableModule;
import com.ixtatia.ib.flash.util.FlashResultRuleCreator;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Map;

public class PostFlashParallelDoipEthernetDeactivationModuleForParallel
    implements IModul<ModulResult> {
    
    private final PostFlashDoipEthernetDeactivationContextForParallel moduleContext;

    public PostFlashParallelDoipEthernetDeactivationModuleForParallel(PostFlashDoipEthernetDeactivationContextForParallel  moduleContext) {
        this.moduleContext =  moduleContext;
    }

	@Override
	public ModulResult run() throws ControlFlowException, EcuBlServiceException {
		
		// The deactivation module is built on this module's own context, so it works on the same
		// ECUs, and its map is keyed by ECU.
		Map<IEcuBl, PostFlashDoipEthernetDeactivationResult> resultMap = 
				new PostFlashParallelDoipEthernetDeactivationModule(moduleContext).run();
		
		DisableModuleContext disableModuleContext = new DisableModuleContextBuilder()
                .build();

        // The result map, together with the rule from FlashResultRuleCreator, is evaluated by the
        // disable module in a fresh DisableModuleContext, and its ModulResult is returned
        // unchanged.
        return new FlashEcuDisableModule<PostFlashDoipEthernetDeactivationResult>(
                disableModuleContext,
                FlashResultRuleCreator.createRule4PreFlashDoipEthernetDectivationResult(),  resultMap).run();
	}

}
